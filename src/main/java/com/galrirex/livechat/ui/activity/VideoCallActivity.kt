/*
 * Runs one 1v1 video call from ringing to the rating screen. Signaling results arrive through
 * mShareViewModel.mInviteeLiveData and drive the waiting layout. Accepting, or being accepted,
 * calls joinRoom, which logs into the engine room and publishes the local camera. The first stream
 * the other side adds sets mConnected and starts a once-a-second talk timer, and each tick checks
 * the coins against the call price. endCall stops the timer, leaves the room and asks the server
 * to stop the live; that answer opens VideoCallEndActivity and finishes. mEnding lets the end path
 * run a single time, and IMUtils is marked busy while the screen lives.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.bean.RingtoneDataBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivityVideoCallBinding
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.im.MyV2TIMAdvancedMsgListener
import com.galrirex.livechat.im.MyV2TIMSignalingListener
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.GiftListDialog
import com.galrirex.livechat.ui.views.MatchResultLayout
import com.galrirex.livechat.ui.views.VideoCallOnCallLayout
import com.galrirex.livechat.ui.views.VideoCallWaitingLayout
import com.galrirex.livechat.viewmodel.VideoCallViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoScenario
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 视频通话: waiting (ringing, or waiting for an answer), connecting, the call itself, then the
 * call is ended on the server and the rating screen opens.
 */
class VideoCallActivity : BaseActivity<ActivityVideoCallBinding, VideoCallViewModel>(),
    VideoCallWaitingLayout.WaitingVideoCallLayoutCallback,
    VideoCallOnCallLayout.VideoCallOnCallLayoutCallback,
    MatchResultLayout.MatchResultLayoutCallback,
    GiftListDialog.GiftListDialogCallback,
    MyV2TIMAdvancedMsgListener.CustomMessageReceiveListener {

    /**
     * Keys of the intent extras that initData reads back; an absent key reads as false.
     */
    companion object {
        private const val PARAM_DATA = "param_data"
        private const val PARAM_CALL_IN = "param_call_in"
        private const val PARAM_FROM_SDK = "param_from_sdk"
        private const val PARAM_FROM_MATCH = "param_from_match"
        private const val PARAM_ACCEPTED = "param_accepted"

        // Video engine app id and sign placeholders
        private const val ZEGO_APP_ID = 0L
        private const val ZEGO_APP_SIGN = ""

        /** Seconds the pay tip shows after the call connects. */
        private const val PAY_TIP_SECONDS = 5

        /** The low-balance tip shows once the coins pay for no more than these seconds. */
        private const val INSUFFICIENT_SECONDS = 60

        /** RechargeDialogActivity's source for the call screen. */
        private const val RECHARGE_SOURCE = 1

        /**
         * outGoingCall is true for an incoming call (MyV2TIMSignalingListener), false for a call
         * this user places. fromSdk marks an incoming call handed over by the matching screen,
         * which is answered at once. accepted marks a call this user placed that the other side
         * has already accepted (the live room waits for the answer), so the room is joined at once.
         */
        fun startVideoCallActivity(
            context: Context,
            data: VideoCallDataBean,
            outGoingCall: Boolean,
            fromSdk: Boolean = false,
            fromMatch: Boolean = false,
            accepted: Boolean = false
        ) {
            // The accepted flag is put on the intent here, outside getIntent, so it reaches
            // initData only through this entry point.
            context.startActivity(getIntent(context, data, outGoingCall, fromSdk, fromMatch).putExtra(PARAM_ACCEPTED, accepted))
        }

        /**
         * Opens the call screen from the application context, so it starts a new task.
         */
        fun startVideoCallActivityFromApplication(context: Context, data: VideoCallDataBean, callIn: Boolean) {
            // fromSdk, fromMatch and accepted all read as false for this start, so the call opens
            // on the waiting layout and nothing is answered automatically.
            context.startActivity(getIntent(context, data, callIn, false, false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /**
         * Shared by both start functions; callIn is stored under PARAM_CALL_IN, which initData ORs
         * with fromSdk.
         */
        private fun getIntent(
            context: Context,
            data: VideoCallDataBean,
            callIn: Boolean,
            fromSdk: Boolean,
            fromMatch: Boolean
        ) = Intent(context, VideoCallActivity::class.java)
            .putExtra(PARAM_DATA, data)
            .putExtra(PARAM_CALL_IN, callIn)
            .putExtra(PARAM_FROM_SDK, fromSdk)
            .putExtra(PARAM_FROM_MATCH, fromMatch)
    }

    /**
     * Read from the intent at the start of initData; as a lateinit property, any read before that
     * throws.
     */
    private lateinit var mVideoCallData: VideoCallDataBean
    /**
     * True for an incoming call; initData also forces it true for a call handed over with fromSdk.
     */
    private var mCallIn = false
    private var mFromSdk = false
    private var mFromMatch = false
    private var mEngine: ZegoExpressEngine? = null
    /**
     * Set once by onCallConnected; it switches back-press, the other side's hang-up and balance
     * checks from the waiting rules to the in-call rules.
     */
    private var mConnected = false
    /**
     * Set by endCall; every later endCall, hang-up click or balance check returns at once, so the
     * stop request goes out a single time.
     */
    private var mEnding = false
    /**
     * Whole seconds since the call connected, counted by mTalkTimeRunnable; sent with the hang-up
     * signal, used by secondsLeft and by the stop request's threshold.
     */
    private var mTalkSeconds = 0
    /**
     * Records that the low-balance tip was requested, so checkBalance fetches the recharge list
     * once per dip under the limit and hides the tip only after it was shown.
     */
    private var mInsufficientShown = false
    private var mCameraEnable = true
    private var mMicEnable = true
    private var mFrontCamera = true
    /**
     * The gift of the last send request with its count applied, shown once the server confirms the
     * send.
     */
    private var mSendingGift: GiftDataBean? = null
    /**
     * Main-looper handler, so the timer runs on the UI thread alongside the binding and the
     * observers.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Started by onCallConnected and removed by endCall or onDestroy; each tick reposts itself, so
     * removing the pending post stops the clock.
     */
    private val mTalkTimeRunnable = object : Runnable {
        override fun run() {
            mTalkSeconds++
            mBinding.videoCallOnCallLayout.updateTalkTime(mTalkSeconds)
            // Checked after the increment, so the balance already counts the second just spent.
            checkBalance()
            mHandler.postDelayed(this, 1000)
        }
    }

    /**
     * The call connects when the other side's stream arrives in the room.
     */
    private val mZegoEventHandler = object : IZegoEventHandler() {
        // Only the first ADD before connection counts: its first stream is played into the remote
        // view and onCallConnected sets mConnected, so later additions and any removals are
        // ignored.
        override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject?) {
            if (updateType == ZegoUpdateType.ADD && !mConnected) {
                mEngine?.startPlayingStream(streamList.first().streamID, ZegoCanvas(mBinding.videoCallOnCallLayout.getRemoteVideoView()))
                onCallConnected()
            }
        }

        // Follows the camera state of any stream, turning the remote video view on for OPEN and
        // off for every other state.
        override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
            mBinding.videoCallOnCallLayout.remoteEnableCamera(state == ZegoRemoteDeviceState.OPEN)
        }
    }

    override fun initObserver() {
        mShareViewModel.mInviteeLiveData.observe(this) {
            // Any code other than accept or hang-up closes the screen only before connection;
            // during the call it is ignored.
            when (it) {
                // Only a call placed here reacts to acceptance; an incoming call is accepted from
                // this side in onWaitingVideoCallAcceptClick.
                MyV2TIMSignalingListener.INVITEE_ACCEPTED_CODE ->
                    if (!mCallIn) mBinding.videoCallWaitingLayout.onVideoCallAccepted()
                // The other side's hang-up ends a connected call through endCall, which sends no
                // hang-up signal back; before connection the screen just closes.
                MyV2TIMSignalingListener.INVITEE_HUNGUP_CODE -> if (mConnected) endCall() else finish()
                else -> if (!mConnected) finish()
            }
        }
        // Each refresh of the own account, such as after a sent gift, rechecks the balance once
        // the call runs, which can also hide the low-balance tip again.
        mShareViewModel.userDetailsLiveData.observe(this) {
            if (mConnected) checkBalance()
        }
        mViewModel.videoCallRequest.stop1v1LiveResult.observe(this) {
            dismissLoading()
            // The screen finishes whether or not the stop succeeded; on success the returned data
            // and the room name open the rating screen first.
            if (it.responseStatus.success) {
                VideoCallEndActivity.startVideoCallEndActivity(this, it.data!!, mVideoCallData.roomName)
            } else {
                toast(it.responseStatus.message)
            }
            finish()
        }
        mViewModel.translateRequest.chatDataTranslateResult.observe(this) {
            // Results of the translation requested in onMessagereceived are appended to the call's
            // chat list.
            mBinding.videoCallOnCallLayout.addNewMessage(it.data!!)
        }
        mViewModel.giftRequest.giftListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                if (!it.data.isNullOrEmpty()) {
                    // The fetched list fills the shared cache and showGiftDialog runs again, now
                    // taking the cached branch; an empty list opens no dialog and shows no
                    // message.
                    GiftListDialog.mGiftDataCaches = ArrayList(it.data!!)
                    showGiftDialog()
                }
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.giftRequest.sendGiftResult.observe(this) {
            if (it.responseStatus.success) {
                // The confirmed gift is shown as a gift effect and a chat line under this user's
                // own avatar and name.
                mSendingGift?.let { gift ->
                    val self = getSelfUser()
                    mBinding.videoCallOnCallLayout.showReceivedGift(self.avatar, self.nickname, gift)
                    mBinding.videoCallOnCallLayout.addNewMessage(
                        ChatDataBean(self.avatar, self.nickname, null, self.imAccount, self.isVip, self.grade, 1, gift)
                    )
                }
                //刷新金币
                mViewModel.accountRequest.getSelfDetails()
            } else {
                toast(it.responseStatus.message)
                // This one response code also opens the recharge dialog after the message is
                // shown.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(RECHARGE_SOURCE)
                }
            }
        }
        mViewModel.rechargeRequest.rechargeListResult.observe(this) {
            // The first product (the new-user offer while there is one) is offered in the tip.
            val product = it.data?.firstOrNull()
            // Starts the tip with the seconds left when the list arrives, plus the first product's
            // coins, price and discount; without a product the coins read 0 and the rest null.
            mBinding.videoCallOnCallLayout.startInsufficientTimer(
                secondsLeft(), product?.coins ?: 0, product?.dollar?.toString(), product?.discountAmount
            )
        }
    }

    override fun initData() {
        // The data extra is required; a start without it throws here.
        mVideoCallData = intent.getParcelableExtra(PARAM_DATA)!!
        mFromSdk = intent.getBooleanExtra(PARAM_FROM_SDK, false)
        // Read after mFromSdk because a handed-over call counts as incoming.
        mCallIn = intent.getBooleanExtra(PARAM_CALL_IN, false) || mFromSdk
        mFromMatch = intent.getBooleanExtra(PARAM_FROM_MATCH, false)
        // While this screen is open, new invitations are rejected as busy.
        IMUtils.instance.mOnCalling = true
        // Removed again in onDestroy; until then received messages reach onMessagereceived.
        IMUtils.instance.addCustomMessageReceiveListener(this)
        setKeepScreenOn()

        // The engine must exist before joinRoom, which can run at the end of this method; its room
        // events go to mZegoEventHandler.
        mEngine = ZegoExpressEngine.createEngine(ZegoEngineProfile().apply {
            appID = ZEGO_APP_ID
            appSign = ZEGO_APP_SIGN
            scenario = ZegoScenario.STANDARD_VIDEO_CALL
            application = this@VideoCallActivity.application
        }, mZegoEventHandler)

        mBinding.videoCallWaitingLayout.mCallback = this
        mBinding.videoCallWaitingLayout.initData(mVideoCallData.targetUserInfo, mCallIn)
        mBinding.videoCallOnCallLayout.mCallback = this
        mBinding.videoCallOnCallLayout.initData(mVideoCallData)
        // The icons start at camera on and microphone not muted, matching the initial
        // mCameraEnable and mMicEnable.
        mBinding.videoCallOnCallLayout.updateCameraStateImage(true)
        mBinding.videoCallOnCallLayout.updateMicStateImage(false)
        // Match calls show the matched user's card over the call; when its timer ends,
        // onMatchResultTimerFinish runs.
        if (mFromMatch) {
            mBinding.matchResultUserInfoView.visibility = View.VISIBLE
            mBinding.matchResultUserInfoView.mCallback = this
            mBinding.matchResultUserInfoView.updateData(mVideoCallData.targetUserInfo)
        }
        // A handed-over or already accepted call skips ringing and goes straight to accept;
        // otherwise only a call placed here rings back.
        if (mFromSdk || intent.getBooleanExtra(PARAM_ACCEPTED, false)) {
            onWaitingVideoCallAcceptClick()
        } else if (!mCallIn) {
            // Ring back without vibration while the other side is called.
            EventBus.getDefault().post(RingtoneDataBean(isPlay = true))
        }
    }

    /**
     * Requires the own user details to be loaded; a null value throws.
     */
    private fun getSelfUser() = mShareViewModel.userDetailsLiveData.value!!

    /**************************************等待接听*****************************************************/
    override fun onWaitingVideoCallAcceptClick() {
        // Stops the ringtone before connecting, in both directions.
        EventBus.getDefault().post(RingtoneDataBean(isPlay = false))
        mBinding.videoCallWaitingLayout.startConnectingProgress()
        // A placed call has no invitation to accept, so it joins the room straight away.
        if (!mCallIn) {
            joinRoom()
            return
        }
        // An incoming call joins the room only after the invitation is accepted, so a cancelled or
        // expired invitation never publishes video.
        IMUtils.instance.signalingListener.accpetVideoCall(mVideoCallData.inviteID, object : V2TIMCallback {
            override fun onSuccess() {
                joinRoom()
            }

            override fun onError(code: Int, desc: String?) {
                // The invitation was cancelled or timed out meanwhile.
                toast(desc)
                finish()
            }
        })
    }

    override fun onWaitingVideoCallDeclineClick() {
        IMUtils.instance.signalingListener.rejectVideoCall(mVideoCallData.inviteID)
        finish()
    }

    override fun onWaitingVideoCallCancelClick() {
        IMUtils.instance.signalingListener.cancelVideoCall(mVideoCallData.inviteID)
        finish()
    }

    /**
     * A placed call cancels its invitation; an incoming one just closes.
     */
    override fun onMatchResultTimerFinish() {
        // Nobody answered the match in time.
        if (!mCallIn) IMUtils.instance.signalingListener.cancelVideoCall(mVideoCallData.inviteID)
        finish()
    }

    private fun joinRoom() {
        val self = getSelfUser()
        // Login, preview and publishing run in this order on the same room name; the other side's
        // stream then arrives through onRoomStreamUpdate.
        mEngine?.loginRoom(mVideoCallData.roomName, ZegoUser(self.imAccount, self.nickname))
        mEngine?.startPreview(ZegoCanvas(mBinding.videoCallOnCallLayout.getLocalVideoView()))
        // The stream name joins room and IM account, e.g. room r1 and account u7 publish stream
        // r1_u7.
        mEngine?.startPublishingStream("${mVideoCallData.roomName}_${self.imAccount}")
    }

    /**************************************通话中*****************************************************/
    private fun onCallConnected() {
        mConnected = true
        mBinding.videoCallWaitingLayout.visibility = View.GONE
        mBinding.videoCallOnCallLayout.visibility = View.VISIBLE
        if (mFromMatch) mBinding.matchResultUserInfoView.connected()
        // Tells the server that the talk in this room has started.
        mViewModel.videoCallRequest.startTime(mVideoCallData.roomName)
        // Free calls show no pay tip, and checkBalance returns early for them.
        if (mVideoCallData.targetUserInfo.callPrice > 0) {
            mBinding.videoCallOnCallLayout.startPayTipTimer(PAY_TIP_SECONDS)
        }
        // The first tick comes one second after connection, so the first update shows 1.
        mHandler.postDelayed(mTalkTimeRunnable, 1000)
    }

    /**
     * Every begun minute costs the call price, so the coins pay for whole minutes from the start.
     */
    private fun secondsLeft() = getSelfUser().coins / mVideoCallData.targetUserInfo.callPrice * 60 - mTalkSeconds

    /**
     * Shows the low-balance tip for the last paid seconds (hidden again after a recharge) and ends
     * the call when they are used up.
     */
    private fun checkBalance() {
        // Free calls never run out, and once ending has started no further hang-up or tip is
        // triggered.
        if (mVideoCallData.targetUserInfo.callPrice <= 0 || mEnding) return
        // Integer division counts whole minutes: 130 coins at price 50 pay 2 minutes, 120 seconds;
        // after 70 seconds 50 remain, under 60, so the tip is requested; at 120 seconds 0 remain
        // and the call hangs up.
        val secondsLeft = secondsLeft()
        if (secondsLeft <= 0) {
            // Running out takes the same path as a hang-up tap, so the other side gets the signal
            // with the talk seconds.
            onVideoCallOnCallHangupClick()
        } else if (secondsLeft <= INSUFFICIENT_SECONDS && !mInsufficientShown) {
            mInsufficientShown = true
            // The tip itself starts when the recharge list arrives, in the rechargeListResult
            // observer.
            mViewModel.rechargeRequest.getRechargeList(RECHARGE_SOURCE)
        } else if (secondsLeft > INSUFFICIENT_SECONDS && mInsufficientShown) {
            // Coins above the limit again, e.g. after a refreshed account, hide the tip and let it
            // show once more.
            mInsufficientShown = false
            mBinding.videoCallOnCallLayout.stopInsufficientTimer()
        }
    }

    override fun onVideoCallOnCallHangupClick() {
        if (mEnding) return
        // Tells the other side that the call ended and how many seconds it lasted, before the room
        // is left.
        IMUtils.instance.signalingListener.hungUpVideoCall(mVideoCallData.targetUserInfo.imUserMark, mTalkSeconds)
        endCall()
    }

    /**
     * Leaves the room and ends the call on the server, which answers with the rating screen's data.
     */
    private fun endCall() {
        if (mEnding) return
        mEnding = true
        // The timer stops first so no later tick adds a second or triggers the balance check
        // again.
        mHandler.removeCallbacks(mTalkTimeRunnable)
        mEngine?.logoutRoom()
        // The stop1v1LiveResult observer dismisses this loading and finishes the screen.
        showLoading()
        // Example: 119 talk seconds send 1, 120 or more send 2.
        mViewModel.videoCallRequest.stop1V1Live(mVideoCallData.roomName, if (mTalkSeconds < 120) 1 else 2)
    }

    override fun onVideoCallOnCallSendClick(content: String) {
        // Blank text is neither sent nor shown.
        if (content.isBlank()) return
        IMUtils.instance.sendC2CTextMessage(mVideoCallData.targetUserInfo.imUserMark, content, true, null)
        addSelfMessage(content)
    }

    override fun onVideoSendTUIMessage(tuiMessageBean: TUIMessageBean) {
        IMUtils.instance.sendC2CMessage(mVideoCallData.targetUserInfo.imUserMark, tuiMessageBean.v2TIMMessage, true, null)
        // The message's extra text is what appears in the own chat list.
        addSelfMessage(tuiMessageBean.extra)
    }

    private fun addSelfMessage(text: String?) {
        val self = getSelfUser()
        // The 1 in ChatDataBean marks own messages; the other side's messages get 0 in
        // onMessagereceived.
        mBinding.videoCallOnCallLayout.addNewMessage(ChatDataBean(self.avatar, self.nickname, text, self.imAccount, self.isVip, self.grade, 1))
    }

    /**
     * Text from the other side is shown translated.
     */
    override fun onMessagereceived(message: V2TIMMessage) {
        val target = mVideoCallData.targetUserInfo
        // Only text from the call partner counts; messages from anyone else, and non-text
        // elements, are dropped.
        if (message.sender != target.imUserMark || message.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) return
        mViewModel.translateRequest.translateChatData(
            ChatDataBean(target.avatar, target.nickName, message.text, target.imUserMark, target.isVip, target.level, 0)
        )
    }

    override fun onVideoCallOnCallShowEmojiClick() {
        mBinding.videoCallOnCallLayout.showEmojiLayout(supportFragmentManager)
    }

    override fun onVideoCallOnCallShowGiftClick() {
        showGiftDialog()
    }

    private fun showGiftDialog() {
        // Uses the shared cache when it is filled, else loads the list; the giftListResult
        // observer calls back here after filling it.
        if (GiftListDialog.mGiftDataCaches.isNullOrEmpty()) {
            showLoading()
            mViewModel.giftRequest.getGiftList()
        } else {
            // The dialog gets its own copy of the cached list.
            GiftListDialog.showDialogInActivity(supportFragmentManager, "dialog_gift_list_video_call", ArrayList(GiftListDialog.mGiftDataCaches!!))
        }
    }

    override fun onGiftItemClick(totalNum: Int, giftData: GiftDataBean) {
        // Kept until the next send, so the sendGiftResult observer shows the gift with the chosen
        // count.
        mSendingGift = giftData.copy(giftCount = totalNum)
        // type 2: a gift in a video call
        mViewModel.giftRequest.sendGift(mVideoCallData.targetUserInfo.id, mVideoCallData.roomName, giftData.id, totalNum, 2)
    }

    override fun onGetCoinsClick() {
        showInsufficientBalanceDialog(RECHARGE_SOURCE)
    }

    override fun onVideoCallRechargeClick() {
        showInsufficientBalanceDialog(RECHARGE_SOURCE)
    }

    override fun onVideoCallOnFlipClick() {
        mFrontCamera = !mFrontCamera
        mEngine?.useFrontCamera(mFrontCamera)
    }

    override fun onVideoCallOnCameraClick() {
        mCameraEnable = !mCameraEnable
        mEngine?.enableCamera(mCameraEnable)
        mBinding.videoCallOnCallLayout.updateCameraStateImage(mCameraEnable)
        // Camera state changes both the published camera and the local preview view, with the icon
        // following.
        mBinding.videoCallOnCallLayout.localEnableCamera(mCameraEnable)
    }

    override fun onVideoCallOnMicClick() {
        mMicEnable = !mMicEnable
        // The engine takes a mute flag, the inverse of mMicEnable.
        mEngine?.muteMicrophone(!mMicEnable)
        // The mic icon takes the muted state.
        mBinding.videoCallOnCallLayout.updateMicStateImage(!mMicEnable)
    }

    /**
     * Back closes the emoji panel first; otherwise it hangs up, declines or cancels the call.
     */
    override fun onBackPressed() {
        // Order matters: an open emoji panel takes the press; otherwise a connected call hangs up,
        // an incoming one is declined and a placed one is cancelled.
        when {
            mBinding.videoCallOnCallLayout.isEmojiShowing() -> mBinding.videoCallOnCallLayout.hideEmojiLayout()
            mConnected -> onVideoCallOnCallHangupClick()
            mCallIn -> onWaitingVideoCallDeclineClick()
            else -> onWaitingVideoCallCancelClick()
        }
    }

    /**
     * The engine goes as the screen finishes, before the screen below comes back: a live room
     * there creates the engine again.
     */
    override fun finish() {
        ZegoExpressEngine.destroyEngine(null)
        super.finish()
    }

    override fun onDestroy() {
        // Silences a ringtone still playing, whichever path closed the screen.
        EventBus.getDefault().post(RingtoneDataBean(isPlay = false))
        // Clears the talk timer and any other post on the handler.
        mHandler.removeCallbacksAndMessages(null)
        IMUtils.instance.removeMessageReceiveListener(this)
        // Lets IMUtils accept new invitations again.
        IMUtils.instance.mOnCalling = false
        super.onDestroy()
    }
}
