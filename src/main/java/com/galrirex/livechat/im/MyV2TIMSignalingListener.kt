/*
 * Connects the IM SDK's signaling channel to the app's video-call screens in both directions.
 * Outgoing actions build a small JSON payload (version, businessID "video_call", call_type 2, plus
 * call fields) and pass it to the signaling manager. Incoming invitations are dispatched on their
 * videoState value: a fresh call is deduplicated, refused while another call is running, or routed
 * to a screen or the background handler. Hang-up and skip-match signals, and the SDK's accept,
 * reject, cancel and timeout callbacks, become result codes posted to the shared view model's
 * mInviteeLiveData. Two concurrent maps record invite IDs already handled, so a repeated delivery
 * acts at most once.
 */
package com.galrirex.livechat.im

import android.content.Context
import android.os.PowerManager

import com.google.gson.Gson
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.App
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.RingtoneDataBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.activity.MatchingActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationConstants

import java.util.concurrent.ConcurrentHashMap

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class MyV2TIMSignalingListener: V2TIMSignalingListener() {

    companion object {
        //视频通话状态
        const val VIDEO_STATE_CALL = 1
        //接收方已接受通话
        const val INVITEE_ACCEPTED_CODE = 100
        //接收方已拒绝通话
        const val INVITEE_REJECTED_CODE = 101
        //通话已取消
        const val INVITEE_CANCELLED_CODE = 102
        //通话超时
        const val INVITEE_TIMEOUT_CODE = 103
        //挂断
        const val INVITEE_HUNGUP_CODE = 104

        //挂断状态
        const val VIDEO_STATE_HANG_UP = 6
        //跳过匹配
        const val VIDEO_STATE_SKIP_MATCH = 7
        /**
         * The 10x codes are only posted to mInviteeLiveData; only the videoState values 1, 6 and 7
         * travel in payloads.
         */
        const val INVITEE_MATCH_SKIP_CODE = 105



    }
    /**
     * Invite IDs of call invitations that have passed the expiry check, whether shown or
     * auto-rejected. putIfAbsent makes check-and-insert atomic across callback threads, and
     * nothing in this class removes entries.
     */
    private val mInvitationCache: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap<String, String>()
    }
    /**
     * Invite IDs of hang-up signals already posted, used the same way as mInvitationCache.
     */
    private val mHungUpCache: ConcurrentHashMap<String, String> by lazy {
        ConcurrentHashMap<String, String>()
    }

    /**
     * Every incoming invitation arrives here, including hang-up and skip signals, since those are
     * sent as invitations too; groupID and inviteeList are not read.
     */
    override fun onReceiveNewInvitation(
        inviteID: String,
        inviter: String,
        groupID: String?,
        inviteeList: MutableList<String>?,
        data: String
    ) {
        parseInvitationData(inviteID, inviter, data)
    }

    /**
     * The code posted does not depend on inviteID or invitee, so the observer cannot tell which
     * invitation it concerns.
     */
    override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
        inviteeAccepted()
    }

    override fun onInviteeRejected(inviteID: String, invitee: String, data: String) {
        inviteeRejected()
    }

    override fun onInvitationCancelled(inviteID: String?, inviter: String?, data: String?) {
        inviteeCancelled()
    }

    override fun onInvitationTimeout(inviteID: String?, inviteeList: List<String?>?) {
        inviteeTimeout()
    }

    /**
     * inviterInfo is stored as a JSON string inside the payload, so the receiver reads it with
     * getString and then parses it again with Gson. createTime lets the receiver drop invitations
     * 30 s or older, matching the 30 s timeout passed here. Returns the SDK's invite ID, or ""
     * when no signaling manager is available.
     */
    fun inviteVideoCallUser(targetIMId: String,roomName: String, inviterInfo: InviterInfo,callback:V2TIMCallback? = null,isMatch: Boolean = false):  String {
        val jsonObject = LinkedHashMap<String, Any>()
        jsonObject["videoState"] = VIDEO_STATE_CALL
        jsonObject["roomName"] = roomName
        jsonObject["isMatch"] = isMatch
        jsonObject["createTime"] = System.currentTimeMillis()
        val userInfoJson = Gson().toJson(inviterInfo)
        jsonObject["inviterInfo"] = userInfoJson
        jsonObject["version"] = TUIConversationConstants.version
        jsonObject["businessID"] = "video_call"
        jsonObject["call_type"] = 2
        val jsonData = Gson().toJson(jsonObject)
        LoggerManager.getInstance().e("signalingListenrer videoCallUser jsonData = $jsonData")
        return sendInvite(targetIMId,jsonData,30,callback)
    }

    /**
     * A hang-up is a new invitation with videoState 6 and timeout 0, not a signal on the call's
     * own invite ID; the returned ID belongs to this hang-up message.
     */
    fun hungUpVideoCall(targetIMId: String,totalDuration: Int,callback: V2TIMCallback? = null):  String {
        val jsonObject = LinkedHashMap<String, Any>()
        jsonObject["videoState"] = VIDEO_STATE_HANG_UP
        jsonObject["call_end"] = totalDuration
        jsonObject["version"] = TUIConversationConstants.version
        jsonObject["businessID"] = "video_call"
        jsonObject["call_type"] = 2
        val jsonData = Gson().toJson(jsonObject)
        LoggerManager.getInstance().e("signalingListenrer videoCallHungup jsonData = $jsonData")
        return sendInvite(targetIMId,jsonData,0,callback)
    }

    /**
     * The payload carries only the common fields; the receiving side reacts to acceptance through
     * onInviteeAccepted, which ignores the data.
     */
    fun accpetVideoCall(inviteID: String,callback: V2TIMCallback?){
        val jsonObject = LinkedHashMap<String, Any>()
        jsonObject["version"] = TUIConversationConstants.version
        jsonObject["businessID"] = "video_call"
        jsonObject["call_type"] = 2
        val jsonData = Gson().toJson(jsonObject)
        accept(
            inviteID,jsonData,callback)
    }

    fun rejectVideoCall(inviteID: String,callback:V2TIMCallback? = null){
        val jsonObject = LinkedHashMap<String, Any>()
        jsonObject["version"] = TUIConversationConstants.version
        jsonObject["businessID"] = "video_call"
        jsonObject["call_type"] = 2
        val jsonData = Gson().toJson(jsonObject)
        reject(inviteID,jsonData,callback)
    }

    fun cancelVideoCall(inviteID: String, callback: V2TIMCallback? = null) {
        val jsonObject = LinkedHashMap<String, Any>()
        jsonObject["version"] = TUIConversationConstants.version
        jsonObject["businessID"] = "video_call"
        jsonObject["call_type"] = 2
        val jsonData = Gson().toJson(jsonObject)
        cancel(inviteID,jsonData,callback)
    }


    /**
     * Passes onlineUserOnly as true and no offline push info, so only a user who is online
     * receives the signal. Returns "" when getSignalingManager() yields null.
     */
    private fun sendInvite(targetIMId: String,jsonData: String,timeout: Int,callback: V2TIMCallback? = null): String {
        return V2TIMManager.getSignalingManager()?.invite(
            targetIMId,
            jsonData,
            true,
            null,
            timeout,
            callback
        ) ?: ""
    }

    private fun accept(inviteID: String,jsonData: String,callback: V2TIMCallback?) {
        V2TIMManager.getSignalingManager().accept(
            inviteID,
            jsonData,
            callback
        )
    }

    private fun reject(inviteID: String,jsonData: String,callback: V2TIMCallback?) {
        V2TIMManager.getSignalingManager().reject(
            inviteID,
            jsonData,
            callback
        )
    }

    private fun cancel(inviteId: String, jsonData: String, callback: V2TIMCallback?) {
        V2TIMManager.getSignalingManager().cancel(
            inviteId,
            jsonData,
            callback
        )
    }

    /**
     * The user details must already be loaded when a signal arrives. This check sits before the
     * try, so a missing value is not caught here.
     */
    private fun parseInvitationData(inviteID: String,inviter: String,data: String){
        LoggerManager.getInstance().e("解析邀请信令 inviter = ${inviter}, data = ${data}")
        // 忽略自己发出的信令
        if (inviter == App.instance.mShareViewModel.userDetailsLiveData.value!!.imAccount){
            return
        }
        // A missing key, wrong type or bad inviterInfo throws and is caught here, and the signal
        // is dropped. A videoState with no branch below does nothing.
        try {
            val jsonObject = JSONObject(data)
            when(jsonObject.getInt("videoState")){
                VIDEO_STATE_CALL -> {
                    val createTime = jsonObject.getLong("createTime")
                    // Sender's clock against receiver's clock: created at t and handled at t+29
                    // 999 ms proceeds, at t+30 000 ms it is dropped. Clock skew between devices
                    // shifts this window.
                    val duration = System.currentTimeMillis() - createTime
                    // 超过30秒的邀请视为过期
                    if (duration >= 30 * 1000) {
                        return
                    }
                    // An invitation delivered again is dropped here, before the busy check would
                    // reject the call already shown for it.
                    if (mInvitationCache.putIfAbsent(inviteID, inviter) != null) {
                        return
                    }
                    // The ID is already cached, so a redelivery of this invitation is not rejected
                    // a second time.
                    if (IMUtils.instance.mOnCalling) {
                        // 直接拒绝通话
                        rejectVideoCall(inviteID)
                        return
                    }
                    // Runs before roomName and inviterInfo are read, so the screen may wake for a
                    // payload that then fails to parse.
                    wakeUpScreen()
                    val roomName = jsonObject.getString("roomName")
                    val inviterInfoData = jsonObject.getString("inviterInfo")
                    val inviterInfo = Gson().fromJson(inviterInfoData, InviterInfo::class.java)
                    val videoCallDataBean = VideoCallDataBean(inviteID = inviteID,roomName = roomName,createTime = createTime, targetUserInfo = inviterInfo)
                    handleInviter(videoCallDataBean)
                }

                VIDEO_STATE_HANG_UP -> {
                    // Reading call_end makes it required: a hang-up payload without it throws and
                    // is caught before it is cached or posted.
                    jsonObject.getInt("call_end")
                    // Keyed by the hang-up message's own invite ID, so one hang-up message posts
                    // INVITEE_HUNGUP_CODE at most once.
                    if (mHungUpCache.putIfAbsent(inviteID, inviter) != null) {
                        return
                    }
                    App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_HUNGUP_CODE)
                }

                VIDEO_STATE_SKIP_MATCH -> {
                    // Not deduplicated; each delivery posts the code again.
                    App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_MATCH_SKIP_CODE)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }



    private fun inviteeAccepted(){
        // postValue hands the value to the main thread, so if several codes are posted before it
        // runs, observers see only the last.
        App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_ACCEPTED_CODE)
    }

    private fun inviteeRejected(){
        App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_REJECTED_CODE)
    }

    private fun inviteeCancelled(){
        // Stops the ringtone started in handleInviter and clears what handleBackgroundCall stored,
        // only when the app is in the background. The code is posted either way.
        if (!App.isForeground()){
            EventBus.getDefault().post(RingtoneDataBean(isPlay = false, vibration = false))
            BackgroundCallHandleUtils.instance.clearBackgroundCallData()
        }
        App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_CANCELLED_CODE)
    }

    private fun inviteeTimeout(){
        // Same background cleanup as inviteeCancelled before posting the timeout code.
        if (!App.isForeground()){
            EventBus.getDefault().post(RingtoneDataBean(isPlay = false, vibration = false))
            BackgroundCallHandleUtils.instance.clearBackgroundCallData()
        }
        App.instance.mShareViewModel.mInviteeLiveData.postValue(INVITEE_TIMEOUT_CODE)
    }


    /**
     * Three routes. Foreground in a live room or matching: the bean goes to
     * mVideoCallIncomeLiveData and no ringtone is posted here. Foreground elsewhere: ringtone plus
     * VideoCallActivity, which requires a non-null current activity. Background: ringtone plus the
     * background call handler.
     */
    private fun handleInviter(videoCallDataBean: VideoCallDataBean){
        if (App.isForeground()){
            LoggerManager.getInstance().e("handleInviter 启动videocall")
            if (LiveRoomActivity.sLiving || MatchingActivity.sMatching){
                App.instance.mShareViewModel.mVideoCallIncomeLiveData.postValue(videoCallDataBean)
            }else{
                EventBus.getDefault().post(RingtoneDataBean(isPlay = true, vibration = true))
                VideoCallActivity.startVideoCallActivity(App.instance.mCurrentActivity!!.get()!!, videoCallDataBean, true)
            }
        }else{
            EventBus.getDefault().post(RingtoneDataBean(isPlay = true, vibration = true))
            BackgroundCallHandleUtils.instance.handleBackgroundCall(videoCallDataBean)
        }

    }

    fun wakeUpScreen(){
        val powerManager = App.instance.getSystemService(Context.POWER_SERVICE) as PowerManager
        val screenOn = powerManager.isInteractive
        if (!screenOn){
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and the time-out releases
            // the lock after 60 s. This only runs when the device is not interactive.
            val wakeLock = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                "bright"
            )
            wakeLock.acquire(60 * 1000L /*60 seconds*/)
        }
    }

}
