/*
 * Runs a viewer's session in one live room. initData reads the room from the intent and asks for
 * fresh room info; on success the livingInfoResult handler stores it, and enterRoom joins the IM
 * group, logs into the engine room and fetches the viewer count. Each user action (gift, anchor
 * card, follow, report, call) sends a view-model request whose result is handled in initObserver,
 * which usually also closes the loading indicator shown before the request. onDestroy removes the
 * IM listener, quits the group, destroys the engine and clears sLiving.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.LiveRoomBean
import com.galrirex.livechat.bean.ReportTypeBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivityLiveRoomBinding
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.im.MyV2TIMSignalingListener
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.GiftListDialog
import com.galrirex.livechat.ui.dialog.NormalSheetBottomDialog
import com.galrirex.livechat.ui.dialog.RankAudienceDialog
import com.galrirex.livechat.ui.popupwindow.IncomeVideoCallPopupWindow
import com.galrirex.livechat.ui.popupwindow.LiveUserFollowPopupWindow
import com.galrirex.livechat.utils.SideSlidingData
import com.galrirex.livechat.utils.SideSlidingViewHelper
import com.galrirex.livechat.viewmodel.LiveViewModel
import com.google.gson.Gson
import com.quamelio.basemodule.glide.GlideLoadManager
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoCanvas
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoUser
import kotlin.jvm.internal.Ref

/**
 * 直播间: the anchor's stream (published under the room's channel name), the room's IM group
 * chat with gifts, the rank and audience sheet, the anchor's card and a call to the anchor.
 */
class LiveRoomActivity : BaseActivity<ActivityLiveRoomBinding, LiveViewModel>(),
    GiftListDialog.GiftListDialogCallback,
    IncomeVideoCallPopupWindow.IncomeVideoCallPopWindowCallback,
    LiveUserFollowPopupWindow.LiveUserFollowPopupWindowCallback,
    NormalSheetBottomDialog.NormalSheetBottomDialogCallback {

    companion object {
        /** True while a live room is open; the splash resets it, calls are routed by it. */
        @JvmField
        var sLiving = false

        fun getSLiving() = sLiving

        private const val PARAM_LIVE_ROOM = "param_live_room"

        /** createRoom's income type and the recharge source for a call from the live room. */
        private const val CALL_INCOME_TYPE = 3
        private const val RECHARGE_SOURCE = 2

        /** sendGift's type for a live room. */
        private const val GIFT_TYPE = 3

        /**
         * Identifies the report sheet; normalBottomDialogItemClick ignores dialogId, as the report
         * list is the only such sheet this activity opens.
         */
        private const val DIALOG_ID_REPORT_LIST = 1006

        fun startLiveRoomActivity(context: Context, liveRoomBean: LiveRoomBean) {
            context.startActivity(Intent(context, LiveRoomActivity::class.java).putExtra(PARAM_LIVE_ROOM, liveRoomBean))
        }
    }

    /**
     * Starts as the intent's copy, then is replaced by the server's copy from livingInfoResult.
     */
    lateinit var mLiveRoomBean: LiveRoomBean
    /**
     * Cleared in onRestart when the engine is gone, since the rebuilt room starts without a
     * playing stream.
     */
    var mPlaying = false
    val mSideSlidingViewHelper = SideSlidingViewHelper()
    /**
     * Invite id returned by inviteVideoCallUser for the call this user placed to the anchor.
     */
    var mInviteId: String? = null
    /**
     * The call shown in the popup; the accepted branch of the mInviteeLiveData observer uses it
     * with !!, and showVideoCallIncomePopWindow sets it before showing.
     */
    var mVideoCallData: VideoCallDataBean? = null
    /**
     * Whether the popup's call is incoming; an accepted answer opens the call screen only for an
     * outgoing call, since onAcceptClick opens it for an incoming one.
     */
    private var mCallIn = false
    /**
     * The gift of the latest send request with its total count, read when sendGiftResult succeeds;
     * a second send before the first answer overwrites it.
     */
    private var mSendingGift: GiftDataBean? = null
    private val mChatAdapter by lazy(LiveChatListAdapterFactory)
    private val mGroupMsgListener by lazy { GroupMsgListener(this) }
    private val mIncomePopupWindow by lazy {
        IncomeVideoCallPopupWindow(this, window).also { it.mIncomeVideoCallPopWindowCallback = this }
    }
    private val mFollowPopupWindow by lazy { LiveUserFollowPopupWindow(this, window).also { it.mCallback = this } }

    override fun initObserver() {
        mViewModel.liveRequest.livingInfoResult.observe(this) {
            if (it.responseStatus.success) {
                // The room is entered only after the server's copy is stored, so the group id and
                // channel name come from it; a failure closes the screen.
                mLiveRoomBean = it.data!!
                showRoomInfo()
                enterRoom()
            } else {
                toast(it.responseStatus.message)
                finish()
            }
        }
        mViewModel.liveRequest.livingViewersResult.observe(this) {
            if (it.responseStatus.success) mBinding.userCountTv.text = it.data.toString()
        }
        mViewModel.liveRequest.top3RankResult.observe(this) {
            // Fills up to three slots in rank order and hides the slots without an entry. For
            // example, two ranks show slots 1 and 2 and hide slot 3, whose old avatar stays in the
            // hidden view.
            val ranks = it.data.orEmpty()
            listOf(mBinding.infoNo1Layout to mBinding.civInfoNo1, mBinding.infoNo2Layout to mBinding.civInfoNo2,
                mBinding.infoNo3Layout to mBinding.civInfoNo3).forEachIndexed { i, (layout, civ) ->
                layout.visibility = if (i < ranks.size) View.VISIBLE else View.GONE
                ranks.getOrNull(i)?.let { rank -> GlideLoadManager.getInstance().displayImageForView(civ, rank.avatar) }
            }
        }
        mViewModel.translateRequest.chatDataTranslateResult.observe(this) {
            // The translated line is appended at the end of the chat like a new message.
            addNewMessage(it.data!!)
        }
        mViewModel.giftRequest.giftListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success && !it.data.isNullOrEmpty()) {
                // Stores a copy on the dialog's shared cache, so the showGiftDialog call below and
                // later ones take the cache branch instead of fetching again.
                GiftListDialog.mGiftDataCaches = ArrayList(it.data!!)
                showGiftDialog()
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.giftRequest.sendGiftResult.observe(this) {
            if (it.responseStatus.success) {
                // Uses the gift stored by onGiftItemClick, whose count is the total sent.
                mSendingGift?.let { gift -> onGiftSent(gift) }
            } else {
                toast(it.responseStatus.message)
                // On this code the recharge dialog opens with this screen's source, in addition to
                // the toast.
                if (it.responseStatus.code == 666666) showInsufficientBalanceDialog(RECHARGE_SOURCE)
            }
        }
        mViewModel.accountRequest.anchorDetailsResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                mFollowPopupWindow.showAtLocation(mBinding.root, it.data!!)
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.followRequest.addFollowResult.observe(this) {
            toast(if (it.responseStatus.success) getString(R.string.app_success) else it.responseStatus.message)
        }
        mViewModel.followRequest.deleteFollowResult.observe(this) {
            toast(if (it.responseStatus.success) getString(R.string.app_success) else it.responseStatus.message)
        }
        mViewModel.reportUserRequest.reportTypeListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) showReportListDialog(it.data!!) else toast(it.responseStatus.message)
        }
        mViewModel.reportUserRequest.reportUserResult.observe(this) {
            dismissLoading()
            toast(if (it.responseStatus.success) getString(R.string.app_success) else it.responseStatus.message)
        }
        mViewModel.videoCallRequest.roomNameResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // The room id from createRoom becomes the signaling room; the invite goes to the
                // anchor's IM id with the user's own card, and the returned id is kept in
                // mInviteId.
                val roomName = it.data!!.roomId
                val self = getSelfUser()
                val selfInfo = InviterInfo(self.id, self.avatar, self.nickname, 0, self.grade, self.isVip, self.imAccount)
                mInviteId = IMUtils.instance.signalingListener.inviteVideoCallUser(
                    mLiveRoomBean.userImMark, roomName, selfInfo, VideoCallInviteCallback(this, roomName)
                )
            } else {
                toast(it.responseStatus.message)
                if (it.responseStatus.code == 666666) showInsufficientBalanceDialog(RECHARGE_SOURCE)
            }
        }
        mShareViewModel.mVideoCallIncomeLiveData.observe(this) {
            // A call received while in the room is shown as incoming.
            showVideoCallIncomePopWindow(it, true)
        }
        // The answer to the call shown in the popup: accepted opens the call screen, anything
        // else (rejected, cancelled, timed out) closes the popup.
        mShareViewModel.mInviteeLiveData.observe(this) {
            // Codes numerically above INVITEE_TIMEOUT_CODE are ignored, as is any answer while the
            // popup is closed.
            if (!mIncomePopupWindow.isShowing || it > MyV2TIMSignalingListener.INVITEE_TIMEOUT_CODE) return@observe
            mIncomePopupWindow.dismiss()
            if (it == MyV2TIMSignalingListener.INVITEE_ACCEPTED_CODE && !mCallIn) {
                VideoCallActivity.startVideoCallActivity(this, mVideoCallData!!, false, accepted = true)
            }
        }
    }

    override fun initListener() {
        mBinding.closeIv.setOnClickListener { leaveLivingRoom(true) }
        mBinding.sendTv.setOnClickListener {
            // Blank text is neither sent nor cleared, but the emoji panel closes either way.
            val text = mBinding.chatMessageEt.text.toString()
            if (text.isNotBlank()) {
                sendMessage(text)
                mBinding.chatMessageEt.setText("")
            }
            mBinding.emojiContent.visibility = View.GONE
        }
        mBinding.showEmojiIv.setOnClickListener { toggleEmojiLayout() }
        mBinding.showGiftIv.setOnClickListener { showGiftDialog() }
        mBinding.topRankLayout.setOnClickListener { showRankAudienceDialog() }
        mBinding.userCountLayout.setOnClickListener { showRankAudienceDialog() }
        // The anchor card opens from anchorDetailsResult once the details arrive.
        mBinding.anchorInfoLayout.setOnClickListener {
            showLoading()
            mViewModel.accountRequest.getAnchorDetails(mLiveRoomBean.userId)
        }
        mBinding.videoCallLayout.setOnClickListener {
            showLoading()
            // The call itself starts in roomNameResult once the server has created a room.
            mViewModel.videoCallRequest.createRoom(mLiveRoomBean.userId, getSelfUser().id, CALL_INCOME_TYPE)
        }
    }

    override fun initData() {
        // The extra is put by startLiveRoomActivity; without it this line throws.
        mLiveRoomBean = intent.getParcelableExtra(PARAM_LIVE_ROOM)!!
        // Set before any network result, so the flag stays true for the whole life of the screen
        // until onDestroy.
        sLiving = true
        setKeepScreenOn()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mChatAdapter
        mSideSlidingViewHelper.init(mBinding.slideParent1, mBinding.slideParent2)
        // Shows the intent's cover and name at once; the server's copy redraws them when it
        // arrives.
        showRoomInfo()
        mViewModel.liveRequest.getLivingInfo(mLiveRoomBean.liveChannelName)
    }

    /**
     * Throws if the shared user details are not loaded; sending, gifting and calling all depend on
     * it.
     */
    private fun getSelfUser() = mShareViewModel.userDetailsLiveData.value!!

    private fun showRoomInfo() = mLiveRoomBean.run {
        GlideLoadManager.getInstance().displayImageForView(mBinding.coverIv, liveCover)
        GlideLoadManager.getInstance().displayImageBlurForView(mBinding.blurCoverIv, liveCover, true, R.drawable.shape_call_end_root_layout_bg)
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, userAvatar)
        mBinding.nicknameTv.text = userName
        mBinding.hotTv.text = liveHotPoint.toString()
    }

    /**
     * Joins the room's IM group and the engine's room; the engine's events then play the stream.
     */
    private fun enterRoom() {
        // The listener is added before joining, so messages arriving right after the join reach
        // it.
        V2TIMManager.getInstance().addSimpleMsgListener(mGroupMsgListener)
        V2TIMManager.getInstance().joinGroup(mLiveRoomBean.imGroupId, "", null)
        loginLiveRoom()
        getLivingViewerNum()
    }

    private fun loginLiveRoom() {
        val self = getSelfUser()
        // Creates a new engine on each call and logs in with the user's IM account as the engine's
        // user id, in the room named by the channel name; isUserStatusNotify asks the engine to
        // report users entering and leaving.
        ZegoExpressEngine.createEngine(ZegoEngineProfile().apply { application = this@LiveRoomActivity.application },
            LiveRoomZegoEventHandler(this))
            .loginRoom(mLiveRoomBean.liveChannelName, ZegoUser(self.imAccount, self.nickname),
                ZegoRoomConfig().apply { isUserStatusNotify = true })
    }

    /**
     * The call screen destroys the shared engine as it finishes, so the room is entered again.
     */
    override fun onRestart() {
        super.onRestart()
        // A missing engine means the stream has stopped, so playback is marked off, the blurred
        // cover returns and the room is logged into again.
        if (ZegoExpressEngine.getEngine() == null) {
            mPlaying = false
            showLiveCoverBlur()
            loginLiveRoom()
        }
    }

    fun startPlayStream() {
        // Plays the stream whose id is the channel name into the remote view; without an engine
        // the call does nothing.
        ZegoExpressEngine.getEngine()?.startPlayingStream(mLiveRoomBean.liveChannelName, ZegoCanvas(mBinding.remoteTextureView))
    }

    fun stopPlayStream() {
        ZegoExpressEngine.getEngine()?.stopPlayingStream(mLiveRoomBean.liveChannelName)
    }

    fun hideLiveCover() {
        mBinding.coverIv.visibility = View.GONE
    }

    fun hideLiveCoverBlur() {
        mBinding.blurCoverIv.visibility = View.GONE
        mBinding.waitingTipTv.visibility = View.GONE
    }

    fun showLiveCoverBlur() {
        mBinding.blurCoverIv.visibility = View.VISIBLE
        mBinding.waitingTipTv.visibility = View.VISIBLE
    }

    fun remoteEnableCamera(enable: Boolean) {
        // Shows a placeholder over the video while the anchor's camera is off.
        mBinding.remoteDisableHolder.visibility = if (enable) View.GONE else View.VISIBLE
    }

    fun getTop3Rank() {
        mViewModel.liveRequest.getTop3Rank(mLiveRoomBean.liveChannelName)
    }

    fun getLivingViewerNum() {
        mViewModel.liveRequest.getLivingViewerNum(mLiveRoomBean.liveChannelName)
    }

    /**************************************群聊*****************************************************/
    /**
     * The sender's vip and level come from the sender's IM profile.
     */
    fun createReceivedChatDataBean(text: String, sender: V2TIMGroupMemberInfo, next: (ChatDataBean) -> Unit) {
        // next is handed to the callback of getUsersInfo, so the ChatDataBean reaches it only
        // after the profile lookup answers, not before this method returns.
        V2TIMManager.getInstance().getUsersInfo(listOf(sender.userID),
            ReceivedChatDataCallback(Ref.IntRef(), Ref.IntRef(), next, sender, text, this))
    }

    fun addNewMessage(chatDataBean: ChatDataBean) {
        mChatAdapter.addNewMessage(chatDataBean)
        // Scrolls to the last item so the newest line stays visible.
        mBinding.recyclerView.scrollToPosition(mChatAdapter.itemCount - 1)
    }

    fun translate(chatDataBean: ChatDataBean) {
        mViewModel.translateRequest.translateChatData(chatDataBean)
    }

    /**
     * Sends the text to the room's group and shows it as the user's own line.
     */
    private fun sendMessage(text: String) {
        // The own line is added at once, without waiting for the send result, since no callback is
        // given.
        IMUtils.instance.sendGroupTextMessage(mLiveRoomBean.imGroupId, text, callback = null)
        addNewMessage(selfChatData(text))
    }

    private fun selfChatData(text: String, gift: GiftDataBean? = null) = getSelfUser().run {
        ChatDataBean(avatar, nickname, text, imAccount, isVip, grade, 1, gift)
    }

    private fun toggleEmojiLayout() {
        if (mBinding.emojiContent.visibility == View.VISIBLE) {
            mBinding.emojiContent.visibility = View.GONE
            return
        }
        mBinding.emojiContent.visibility = View.VISIBLE
        // A new FaceFragment replaces the previous one each time the panel opens.
        val faceFragment = FaceFragment()
        faceFragment.setListener(object : FaceFragment.OnEmojiClickListener {
            override fun onEmojiDelete() {
                // Deletes one character before the cursor; at position 0 nothing is deleted.
                val index = mBinding.chatMessageEt.selectionStart
                if (index > 0) mBinding.chatMessageEt.text.delete(index - 1, index)
            }

            override fun onEmojiClick(emoji: Emoji) {
                // Inserts the emoji's key text at the cursor rather than an image.
                mBinding.chatMessageEt.text.insert(mBinding.chatMessageEt.selectionStart, emoji.faceKey)
            }

            override fun onCustomFaceClick(groupIndex: Int, face: CustomFace) {}
        })
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved.
        supportFragmentManager.beginTransaction().replace(R.id.emoji_content, faceFragment).commitAllowingStateLoss()
    }

    /**************************************礼物*****************************************************/
    private fun showGiftDialog() {
        // An empty or missing cache fetches the list first; giftListResult then fills the cache
        // and calls this method again.
        if (GiftListDialog.mGiftDataCaches.isNullOrEmpty()) {
            showLoading()
            mViewModel.giftRequest.getGiftList()
        } else {
            // The dialog gets a copy of the list, not the cached list itself.
            GiftListDialog.showDialogInActivity(supportFragmentManager, "dialog_gift_list_live", ArrayList(GiftListDialog.mGiftDataCaches!!))
        }
    }

    override fun onGiftItemClick(totalNum: Int, giftData: GiftDataBean) {
        // The stored copy carries totalNum as its count for onGiftSent's text, and the request
        // sends the same number; picking 5 of one gift stores giftCount 5 and sends 5.
        mSendingGift = giftData.copy(giftCount = totalNum)
        mViewModel.giftRequest.sendGift(mLiveRoomBean.userId, mLiveRoomBean.liveChannelName, giftData.id, totalNum, GIFT_TYPE)
    }

    override fun onGetCoinsClick() {
        showInsufficientBalanceDialog(RECHARGE_SOURCE)
    }

    /**
     * The room hears of the gift through a group custom message (version 103); here it is shown
     * as the others show it, and the coins and the rank are refreshed.
     */
    private fun onGiftSent(gift: GiftDataBean) {
        val self = getSelfUser()
        mSideSlidingViewHelper.showView(SideSlidingData(SideSlidingData.TYPE_RECEIVED_GIFT, self.avatar, self.nickname, gift))
        // A count of 1 uses the single-gift text and larger counts the plural one; both are
        // formatted with the count and then the gift's name.
        val tip = getString(if (gift.giftCount > 1) R.string.send_more_than_one_gift_tip else R.string.send_a_gift_tip)
        addNewMessage(selfChatData(tip.format(gift.giftCount, gift.name), gift))
        // The payload is a JSON object whose data field holds the gift as a JSON string, so the
        // gift is encoded twice before the object is turned into bytes.
        val data = Gson().toJson(mapOf("version" to 103, "data" to Gson().toJson(gift))).toByteArray()
        IMUtils.instance.sendGroupMessage(mLiveRoomBean.imGroupId,
            V2TIMManager.getMessageManager().createCustomMessage(data, null, null), callback = null)
        mViewModel.accountRequest.getSelfDetails()
        getTop3Rank()
    }

    /**************************************榜单与主播*****************************************************/
    private fun showRankAudienceDialog() {
        RankAudienceDialog.showDialogInActivity(mLiveRoomBean.liveChannelName, supportFragmentManager, "dialog_rank_audience")
    }

    override fun onLiveUserFollowPopupWindowFollowClick(followType: Int) {
        // followType 1 follows the anchor; any other value unfollows.
        if (followType == 1) {
            mViewModel.followRequest.addFollow(mLiveRoomBean.userId)
        } else {
            mViewModel.followRequest.deleteFollow(mLiveRoomBean.userId)
        }
    }

    override fun onLiveUserFollowPopupWindowChatClick() {
        C2CChatActivity.startC2CChatActivity(this, mLiveRoomBean.userImMark, mLiveRoomBean.userName, mLiveRoomBean.userAvatar)
    }

    override fun onLiveUserFollowPopupWindowMoreClick() {
        // The report reasons are fetched once and afterwards taken from the cache on
        // ReportUserRequest.
        if (ReportUserRequest.mReportTypeListCache.isNullOrEmpty()) {
            showLoading()
            mViewModel.reportUserRequest.getReportTypeList()
        } else {
            showReportListDialog(ReportUserRequest.mReportTypeListCache!!)
        }
    }

    private fun showReportListDialog(reportList: List<ReportTypeBean>) {
        NormalSheetBottomDialog.showDialogInActivity(
            getString(R.string.report_reason_list_dialog_title), reportList.map { it.reason }.toTypedArray(),
            getString(R.string.app_cancel), supportFragmentManager, DIALOG_ID_REPORT_LIST, "dialog_report_list",
            R.color.color_unread_red, R.color.color_malachite
        )
    }

    override fun normalBottomDialogItemClick(dialogId: Int, position: Int, itemText: String) {
        showLoading()
        // position is used as an index into the cached list, so the sheet's order has to match the
        // cache's order.
        mViewModel.reportUserRequest.reportUser(mLiveRoomBean.userId, ReportUserRequest.mReportTypeListCache!![position].id)
    }

    /**************************************视频通话*****************************************************/
    /**
     * callIn: an incoming call (accept or decline); otherwise the user's call to the anchor,
     * waiting for the answer.
     */
    fun showVideoCallIncomePopWindow(videoCallDataBean: VideoCallDataBean, callIn: Boolean) {
        // The data and direction are stored before showing, so the answer observer knows which
        // call it closes and whether to open the call screen.
        mVideoCallData = videoCallDataBean
        mCallIn = callIn
        mIncomePopupWindow.showAtLocation(mBinding.root, videoCallDataBean, callIn)
    }

    override fun onAcceptClick(videoCallDataBean: VideoCallDataBean, callIn: Boolean) {
        VideoCallActivity.startVideoCallActivity(this, videoCallDataBean, true, fromSdk = true)
    }

    override fun onDeclineClick(videoCallDataBean: VideoCallDataBean, callIn: Boolean) {
        // An incoming call is rejected and the user's own call is cancelled, each by its invite
        // id.
        if (callIn) {
            IMUtils.instance.signalingListener.rejectVideoCall(videoCallDataBean.inviteID)
        } else {
            IMUtils.instance.signalingListener.cancelVideoCall(videoCallDataBean.inviteID)
        }
    }

    /**************************************离开*****************************************************/
    /**
     * liveEnded (the close button, or the anchor ended the live) opens the live-ended screen;
     * the back key only leaves.
     */
    fun leaveLivingRoom(liveEnded: Boolean) {
        // Stops a second finish and a second live-ended screen, for example a close tap while the
        // screen is already finishing.
        if (isFinishing) return
        if (liveEnded) LiveEndActivity.startLiveEndActivity(this, mLiveRoomBean.userId)
        finish()
    }

    override fun onBackPressed() {
        // Back first closes the emoji panel; only a later press leaves the room.
        if (mBinding.emojiContent.visibility == View.VISIBLE) {
            mBinding.emojiContent.visibility = View.GONE
        } else {
            leaveLivingRoom(false)
        }
    }

    override fun onDestroy() {
        // Cleared first, so call routing stops treating a room as open while the rest is torn
        // down.
        sLiving = false
        mSideSlidingViewHelper.clean()
        if (mIncomePopupWindow.isShowing) mIncomePopupWindow.dismiss()
        V2TIMManager.getInstance().removeSimpleMsgListener(mGroupMsgListener)
        // Quits the group joined in enterRoom; destroyEngine then removes the engine created by
        // loginLiveRoom, with no completion callback.
        V2TIMManager.getInstance().quitGroup(mLiveRoomBean.imGroupId, QuitGroupCallback())
        ZegoExpressEngine.destroyEngine(null)
        super.onDestroy()
    }
}
