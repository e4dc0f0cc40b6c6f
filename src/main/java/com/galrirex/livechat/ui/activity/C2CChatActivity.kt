/*
 * Runs a one-to-one chat screen with a single peer. It hosts the chat kit's message list but hides
 * the kit's own input bar and uses this screen's bottom bar for text, emoji, voice and gift input.
 * Most user actions call a request on the view model, and the matching LiveData observer in
 * initObserver carries out the next step: showing a dialog, sending a message or starting a video
 * call. mChatInfo comes from the intent in initData, and most handlers read it. The peer's numeric
 * id is taken from the text after the last "-" in mChatInfo.id. The mAnchorUser, mFlag and
 * currGiftData fields carry state from a request to its result observer.
 */
package com.galrirex.livechat.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.quamelio.basemodule.utils.KeyboardUtils
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.ReportTypeBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivityC2cChatBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.im.ui.chat.IMChatLayout
import com.galrirex.livechat.net.request.ReportUserRequest
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.dialog.GiftListDialog
import com.galrirex.livechat.ui.dialog.NormalSheetBottomDialog
import com.galrirex.livechat.viewmodel.C2CChatViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.tencent.qcloud.tuikit.tuichat.component.AudioRecorder
import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

/**
 * @Description 单聊
 */
class C2CChatActivity : BaseActivity<ActivityC2cChatBinding, C2CChatViewModel>(),
    GiftListDialog.GiftListDialogCallback,
    NormalSheetBottomDialog.NormalSheetBottomDialogCallback {

    /**
     * Extra key under which the peer's ChatInfo travels in the launch intent; initData reads it
     * back with getSerializableExtra.
     */
    companion object {
        private const val PARAM_CHAT_INFO = "chat_info"

        /**
         * Builds a ChatInfo from the peer's IM id, name and avatar and opens this screen with it.
         * The IM id must end in a numeric user id after its last "-", because gifts, video calls,
         * report and block all parse that part.
         */
        fun startC2CChatActivity(
            context: Context,
            imUserMark: String,//对方IM用户标识
            nickName: String,
            avatar: String, //头像
        ) {
            val chatInfo = ChatInfo()
            chatInfo.id = imUserMark
            chatInfo.chatName = nickName
            chatInfo.faceUrl = avatar

            val intent = Intent(context, C2CChatActivity::class.java)
            intent.putExtra(PARAM_CHAT_INFO, chatInfo)
            context.startActivity(intent)
        }
    }

    //消息内容
    private var mInputContent: String? = null

    //聊天对象信息
    private lateinit var mChatInfo: ChatInfo
    /**
     * Created in setupPresenter and attached to chatLayout; it feeds the message list for
     * mChatInfo.
     */
    private lateinit var mChatPresenter: C2CChatPresenter

    //是否正在录音、是否取消录音
    private var mAudioRecording = false
    /**
     * Read by audioRecordComplete to decide whether a finished recording is discarded. The voice
     * cancel button sets it to true and the voice send button sets it to false, each before it
     * stops the recorder.
     */
    private var mAudioCancel = false

    //主播详情
    internal var mAnchorUser: AnchorUserBean? = null
    /**
     * Set to 1 when the video button is tapped before mAnchorUser is loaded. The
     * anchorDetailsResult observer then starts the call and resets the flag, so the silent fetch
     * in initData (flag 0) only stores the details.
     */
    private var mFlag: Int = 0
    /**
     * Holds the value returned by inviteVideoCallUser; the invite callback reads it to build the
     * call data.
     */
    internal var mInviteId: String? = null

    //礼物信息
    private var currGiftData: GiftDataBean? = null

    /**
     * The two ids let the single normalBottomDialogItemClick callback tell which sheet a row came
     * from.
     */
    private val DIALOG_ID_MORE = 1007  //更多弹框
    private val DIALOG_ID_REPORT_LIST = 1008//举报原因弹框
    /**
     * Line count of the input box at the last change, compared in afterTextChanged to detect
     * wrapping.
     */
    private var mLastMsgLineCount = 0 //上一次要发送的消息行数

    /**
     * Registers one observer per request result; each sees only its own response and decides the
     * follow-up step.
     */
    override fun initObserver() {
        mShareViewModel.userDetailsLiveData.observe(this) {
            // The unlock prompt stays visible until user details report isChat == 1. sendMessage
            // shows it whenever isChat == 0.
            if (it.isChat == 1) {
                //已经解锁聊天，隐藏解锁聊天布局
                hideUnlockTip()
            }
        }

        mViewModel.giftRequest.giftListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // A successful but empty list opens no dialog, so showGiftDialog is not called
                // again and cannot loop back into another fetch.
                if (!it.data.isNullOrEmpty()) {
                    val giftList = arrayListOf<GiftDataBean>()
                    giftList.addAll(it.data!!)
                    // The list is stored in the shared GiftListDialog cache. The call to
                    // showGiftDialog then takes its non-empty branch and opens the dialog instead
                    // of fetching again.
                    GiftListDialog.mGiftDataCaches = giftList
                    showGiftDialog()
                }
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.giftRequest.sendGiftResult.observe(this) {
            if (it.responseStatus.success) {
                //发送礼物成功
                //发送礼物消息
                currGiftData?.let {
                    sendGiftMessage(it)
                }
                //刷新个人数据
                getSelfDetails()
            } else {
                toast(it.responseStatus.message)
                // On code 666666 the response message is shown and then
                // showInsufficientBalanceDialog is opened with argument 2.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(2)
                }
            }
        }
        mViewModel.accountRequest.anchorDetailsResult.observe(this) {
            if (it.responseStatus.success) {
                mAnchorUser = it.data!!
                // Only a fetch started by the video button (mFlag == 1) goes on to create a room.
                // No new loading indicator is shown because getAnchorDetails already showed one,
                // and the roomNameResult observer dismisses it.
                if (mFlag == 1) createRoom(mAnchorUser!!.id, false)
                mFlag = 0
            } else {
                // Only the failure branch dismisses loading. On success the indicator was either
                // never shown (initData) or is handed on to createRoom.
                dismissLoading()
                toast(it.responseStatus.message)
            }
        }
        mViewModel.videoCallRequest.roomNameResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                //发起视频通话
                val userDetails = mShareViewModel.userDetailsLiveData.value!!
                // The caller's own profile goes into the invitation, with 0 in the fourth slot.
                val inviterInfo = InviterInfo(
                    userDetails.id, userDetails.avatar, userDetails.nickname, 0,
                    userDetails.grade, userDetails.isVip, userDetails.imAccount
                )
                val roomId = it.data!!.roomId
                // Sends a signaling invite to the peer's IM id for the created room. On success
                // VideoCallActivity opens with the invite id, room id, current time in
                // milliseconds and the anchor's profile including callPrice.
                mInviteId = IMUtils.instance.signalingListener.inviteVideoCallUser(
                    mChatInfo.id, it.data!!.roomId, inviterInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            val bean = VideoCallDataBean(
                                mInviteId!!,
                                roomId,
                                System.currentTimeMillis(),
                                InviterInfo(
                                    mAnchorUser!!.id,
                                    mAnchorUser!!.avatar,
                                    mAnchorUser!!.nickname,
                                    mAnchorUser!!.callPrice,
                                    mAnchorUser!!.grade,
                                    0,
                                    mAnchorUser!!.imAccount
                                )
                            )
                            VideoCallActivity.startVideoCallActivity(
                                this@C2CChatActivity,
                                bean, false
                            )
                        }

                        override fun onError(code: Int, desc: String?) {
                            // Invite failures only show the SDK's description; no call screen is
                            // opened.
                            toast(desc)
                        }
                    })
            } else {
                toast(it.responseStatus.message)
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(3)
                }
            }
        }
        mViewModel.reportUserRequest.reportTypeListResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                // The fetched list is shown directly. The row tap later resolves the report type
                // through ReportUserRequest.mReportTypeListCache.
                showReportListDialog(it.data!!)
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.reportUserRequest.reportUserResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
            }
        }
        mViewModel.reportUserRequest.blockUserResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                toast(getString(R.string.app_success))
            } else {
                toast(it.responseStatus.message)
            }
        }
    }

    /**
     * Back presses are handled in layers: an open voice recorder is cancelled first, then an open
     * emoji panel is closed, and only then does the screen close.
     */
    override fun onBackPressed() {
        if (mBinding.audioRecordLayout.visibility == View.VISIBLE) {
            //语音录制状态统一为取消状态，并取消录音并重置语音录制界面状态
            mBinding.voiceCancelBtn.callOnClick()
            return
        }
        if (mBinding.emojiContent.visibility == View.VISIBLE) {
            //表情布局可见，隐藏表情布局
            mBinding.emojiContent.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    /**
     * Triggers the cancel button's click handler, which marks the recording cancelled and stops
     * the recorder. A recording in progress is therefore discarded instead of sent when the screen
     * leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        //释放录音资源
        mBinding.voiceCancelBtn.callOnClick()
    }

    override fun initListener() {
        //标题栏左右侧点击事件
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // The title bar's back arrow goes through the same layered handling as the system
                // back key.
                onBackPressed()
            }

            override fun onRightClick(titleBar: TitleBar) {
                showMoreSheetDialog()
            }
        })
        //发送文本消息
        mBinding.sendTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Sends the raw input. sendMessage clears the box only after a successful
                // permission check, so blocked text stays in place.
                sendMessage(mBinding.chatMessageEt.text.toString())
                //埋点：点击发送消息按钮
                trackEvent("event_chatpage_clicksendmsgbtn")
            }
        })
        //视频通话
        mBinding.videoCallIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                if (mAnchorUser == null) {
                    // mFlag tells the anchorDetailsResult observer to start the call once the
                    // details arrive. For example, with id "user-42", the substring after the last
                    // "-" is "42", so details for 42L are fetched with loading shown.
                    mFlag = 1
                    //获取主播信息
                    val sub = mChatInfo.id.substring(mChatInfo.id.lastIndexOf("-") + 1)
                    getAnchorDetails(sub.toLong())
                } else {
                    createRoom(mAnchorUser!!.id)
                }
            }
        })
        //显示录音输入按钮
        mBinding.showVoiceIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                if (hasPermissions()) {
                    startAudioRecord()
                } else {
                    // Granting the permission does not start recording here because the callback
                    // is empty. The user taps again and hasPermissions then passes.
                    requestPermission { }
                }
            }
        })
        //取消语音输入
        mBinding.voiceCancelBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // The flag is set before stopping, so the completion callback sees the discard
                // decision.
                mAudioCancel = true
                stopAudioRecord()
            }
        })
        //发送语音输入
        mBinding.voiceSendBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mAudioCancel = false
                stopAudioRecord()
            }
        })
        //显示/隐藏表情区
        mBinding.showEmojiIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                // Toggles the panel. Closing it returns focus to the input and reopens the soft
                // keyboard.
                if (mBinding.emojiContent.visibility == View.GONE) {
                    //显示表情区，隐藏输入法
                    showFaceViewGroup()
                    //埋点：点击表情按钮
                    trackEvent("event_chatpage_clickemojibtn")
                } else {
                    //隐藏表情区，显示输入框
                    mBinding.emojiContent.visibility = View.GONE
                    mBinding.chatMessageEt.requestFocus()
                    ViewExt.showIME(mBinding.chatMessageEt)
                }
            }
        })
        //显示礼物弹框
        mBinding.showGiftIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                showGiftDialog()
            }
        })
        //解锁聊天按钮
        mBinding.unlockChatLayout.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                //解锁聊天按钮
                showInsufficientBalanceDialog(3)
            }
        })

        initChatEditListener()
    }

    private fun initChatEditListener() {
        // 输入框
        mBinding.chatMessageEt.addTextChangedListener(object : TextWatcher {
            // Snapshots the text before each edit; afterTextChanged compares against it to skip
            // the emoji pass when the string did not change.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mInputContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString().trim()
                // Whitespace-only input counts as empty after trim, so the send button is
                // disabled. The early return also skips the line-count and emoji steps.
                if (TextUtils.isEmpty(text)) {
                    mBinding.sendTv.isEnabled = false
                    return
                } else {
                    mBinding.sendTv.isEnabled = true
                }
                //输入的消息行数有变化时滑动到列表底部
                if (mBinding.chatMessageEt.lineCount != mLastMsgLineCount) {
                    mLastMsgLineCount = mBinding.chatMessageEt.lineCount
                    mBinding.chatMessageEt.postDelayed(
                        { scrollToEnd() },
                        250L
                    )
                }
                //查找手机输入的emoji表情并编码对应的特殊字符
                if (!TextUtils.equals(mInputContent, mBinding.chatMessageEt.text.toString())) {
                    // Re-renders emoji face keys in the box whenever the edited string differs
                    // from the pre-edit snapshot.
                    FaceManager.handlerEmojiText(
                        mBinding.chatMessageEt,
                        mBinding.chatMessageEt.text.toString(), true
                    )
                }
            }
        })
        // 最后一行被点击时滑动到列表底部
        mBinding.chatMessageEt.setOnTouchListener(View.OnTouchListener { view, _ ->
            mBinding.emojiContent.visibility = View.GONE
            view.requestFocus()
            scrollToEnd()
            // Returning false leaves the touch to the EditText, so cursor placement and the
            // keyboard still work.
            false
        })
        mBinding.chatMessageEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                //发送文本消息
                sendMessage(mBinding.chatMessageEt.text.toString())
            }
            // Returning false keeps the IME's default handling after the send action.
            false
        }
    }

    override fun initData() {
        // Without a ChatInfo extra the screen finishes at once, before any field is set from it.
        val chatInfo = intent.getSerializableExtra(PARAM_CHAT_INFO)
        if (chatInfo == null) {
            finish()
            return
        }
        // mChatInfo must be assigned before initChatLayout, which reads it for the title and
        // presenter.
        mChatInfo = chatInfo as ChatInfo
        initChatLayout()
        //获取主播信息
        if (mChatInfo.id != "administrator") {
            //需要用户id信息
            mFlag = 0
            val sub = mChatInfo.id.substring(mChatInfo.id.lastIndexOf("-") + 1)
            //请求主播详情
            getAnchorDetails(sub.toLong(), false)
        }
        initUnlockChatInfo()
    }

    private fun initUnlockChatInfo() {
        val str = getString(R.string.lower_recharge)
        val strLong = getString(R.string.message_sending_failed_please_recharge)
        // Finds the short label inside the longer message, ignoring case. For example, a match at
        // index 10 of a label 8 characters long underlines the range 10 to 18.
        val startIndex = strLong.indexOf(str, 0, true)
        val ss = SpannableString(strLong)
        ss.setSpan(UnderlineSpan(), startIndex, startIndex + str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.unlockTipTv.text = ss
    }

    /**
     * 初始化聊天布局
     */
    private fun initChatLayout() {
        // The "administrator" conversation gets a localized title and no right-side menu, so it
        // cannot be reported or blocked.
        mBinding.titleBar.title = if (mChatInfo.id != "administrator") {
            mChatInfo.chatName
        } else {
            getString(R.string.admin_nickname)
        }
        mBinding.titleBar.rightView.visibility =
            if (mChatInfo.id != "administrator") View.VISIBLE else View.GONE
        // 初始化聊天面板
        mBinding.chatLayout.initDefault()
        // The kit's own title bar is hidden because this screen has its own titleBar.
        mBinding.chatLayout.titleBar.visibility = View.GONE
        customizeChatLayout(mBinding.chatLayout)
        // 将聊天信息设置到聊天面板
        setupPresenter()
    }

    /**
     * 设置presenter
     */
    private fun setupPresenter() {
        // 将聊天信息设置到聊天面板
        mChatPresenter = C2CChatPresenter()
        // Order matters here: the presenter's listeners are set up and it is attached to the
        // layout before both receive the ChatInfo. The layout's typing listener is then given to
        // the presenter.
        mChatPresenter.initListener()
        mBinding.chatLayout.setPresenter(mChatPresenter)
        mChatPresenter.setChatInfo(mChatInfo)
        mBinding.chatLayout.setChatInfo(mChatInfo)
        mChatPresenter.setTypingListener(mBinding.chatLayout.mTypingListener)
    }

    /**
     * 对聊天面板进行自定义配置
     */
    private fun customizeChatLayout(chatLayout: IMChatLayout) {
        customizeMessageLayout(chatLayout.messageLayout)
        // The kit's input bar is hidden because this screen sends through its own bottom bar. For
        // "administrator" that bar is hidden too, so nothing can be sent there.
        chatLayout.inputLayout.visibility = View.GONE
        if (mChatInfo.id == "administrator") {
            mBinding.bottomLayout.visibility = View.GONE
        }
    }

    /**
     * 设置消息自定义化参数
     */
    private fun customizeMessageLayout(messageLayout: MessageRecyclerView) {
        (messageLayout.parent as View).background =
            ColorDrawable(ContextCompat.getColor(mContext, R.color.color_cinder))
        // The divider inside chatLayout is looked up by id and hidden.
        mBinding.chatLayout.findViewById<View>(R.id.view_line).visibility = View.GONE
        messageLayout.overScrollMode = View.OVER_SCROLL_NEVER
        //头像圆角
        messageLayout.setAvatarRadius(20)
        //头像尺寸
        messageLayout.setAvatarSize(intArrayOf(32, 32))
        //默认头像
        messageLayout.setAvatar(R.drawable.default_image_placeholder)
        //气泡
        messageLayout.rightBubble =
            ContextCompat.getDrawable(mContext, R.drawable.ic_chat_right_bubble_ok)
        messageLayout.leftBubble =
            ContextCompat.getDrawable(mContext, R.drawable.ic_chat_left_bubble_ok)
        //文字大小
        messageLayout.chatContextFontSize = 16
        //文字颜色
        messageLayout.rightChatContentFontColor =
            ContextCompat.getColor(mContext, R.color.color_white)
        messageLayout.leftChatContentFontColor =
            ContextCompat.getColor(mContext, R.color.color_white)
        messageLayout.setOnItemClickListener(object : OnItemClickListener() {
            override fun onUserIconClick(view: View, position: Int, messageInfo: TUIMessageBean) {
                super.onUserIconClick(view, position, messageInfo)
                // Opens the anchor's profile for any avatar tapped in the list. If mAnchorUser is
                // not loaded yet, 0L is passed as the id.
                AnchorDetailsActivity.startAnchorDetailsActivity(
                    mContext, mAnchorUser?.id ?: 0L
                )
            }
        })
        //设置空白区域点击监听
        messageLayout.setEmptySpaceClickListener {
            //消息空白区域被点击后隐藏键盘、emoji表情等
            mBinding.emojiContent.visibility = View.GONE
            // Tapping empty list space closes the emoji panel and keyboard and removes focus from
            // the input.
            KeyboardUtils.hideSoftInput(mBinding.chatMessageEt)
            mBinding.chatMessageEt.clearFocus()
        }
    }

    /**
     * 发送文本消息
     */
    private fun sendMessage(textMessage: String) {
        // Only an empty string is rejected here. Whitespace can still arrive through the IME send
        // action.
        if (TextUtils.isEmpty(textMessage)) return
        //判定是否有聊天权限
        val userData = mShareViewModel.userDetailsLiveData.value!!
        if (userData.isChat == 0) {
            showUnlockTip()
            return
        }
        val message = ChatMessageBuilder.buildTextMessage(textMessage)
        sendMessage(message)
    }

    /**
     * Every outgoing message, including gifts, custom faces and voice, passes this isChat check. A
     * blocked send keeps the input text and shows the unlock prompt.
     */
    private fun sendMessage(message: TUIMessageBean) {
        //判定是否有聊天权限
        val userData = mShareViewModel.userDetailsLiveData.value!!
        if (userData.isChat == 0) {
            showUnlockTip()
            return
        }
        // Clearing the box fires afterTextChanged with empty text, which disables the send button
        // again.
        hideInputMethodAndEmoji()
        //发送消息
        mBinding.chatLayout.sendMessage(message, false)
    }

    /**
     * 未解锁聊天
     */
    private fun showUnlockTip() {
        ViewExt.hideIME(mBinding.chatMessageEt)
        //隐藏表情
        mBinding.emojiContent.visibility = View.GONE
        mBinding.unlockChatLayout.visibility = View.VISIBLE
    }

    /**
     * 已解锁聊天，隐藏解锁聊天布局
     */
    private fun hideUnlockTip() {
        mBinding.unlockChatLayout.visibility = View.GONE
    }

    /**
     * 隐藏键盘和表情布局
     */
    private fun hideInputMethodAndEmoji() {
        //清空输入框的内容
        mBinding.chatMessageEt.setText("")
        //隐藏键盘
        ViewExt.hideIME(mBinding.chatMessageEt)
        //隐藏表情布局
        mBinding.emojiContent.visibility = View.GONE
        //滑动到列表底部
        scrollToEnd()
    }

    /**
     * 滑动到聊天列表底部
     */
    private fun scrollToEnd() {
        // The scroll is posted with a 250 ms delay so it runs after the current view changes, such
        // as the keyboard closing or the panel showing.
        mBinding.chatLayout.postDelayed(
            { mBinding.chatLayout.scrollToEnd() },
            250L
        )
    }

    /**
     * 显示表情区域
     */
    private fun showFaceViewGroup() {
        // A new FaceFragment is created and swapped into emoji_content on each opening.
        val faceFragment = FaceFragment()
        //隐藏输入法
        ViewExt.hideIME(mBinding.showEmojiIv)
        mBinding.emojiContent.visibility = View.VISIBLE
        mBinding.chatMessageEt.requestFocus()
        faceFragment.setListener(object : FaceFragment.OnEmojiClickListener {
            override fun onEmojiDelete() {
                //回删
                val index = mBinding.chatMessageEt.selectionStart
                val editable = mBinding.chatMessageEt.text
                if (index <= 0) {
                    return
                }
                var isDelete = false
                //光标前是 ']' 时向前查找 '['，检查是否为表情
                if (editable[index - 1] == ']') {
                    for (i in index - 2 downTo 0) {
                        if (editable[i] == '[') {
                            val charSequence = editable.subSequence(i, index)
                            if (FaceManager.isFaceChar(charSequence.toString())) {
                                //emoji
                                editable.delete(i, index)
                                isDelete = true
                            }
                            // The scan stops at the nearest '[' whether or not it forms a face
                            // key, so only that bracket pair is checked.
                            break
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(index - 1, index)
                }
            }

            override fun onEmojiClick(emoji: Emoji) {
                val index = mBinding.chatMessageEt.selectionStart
                val editable = mBinding.chatMessageEt.text
                // Inserts the face key text at the cursor; handlerEmojiText then renders it in
                // place.
                editable.insert(index, emoji.faceKey)
                FaceManager.handlerEmojiText(mBinding.chatMessageEt, editable, true)
            }

            override fun onCustomFaceClick(groupIndex: Int, customFace: CustomFace) {
                // Custom faces are not inserted into the text; each tap sends its own face message
                // immediately.
                val message = ChatMessageBuilder.buildFaceMessage(groupIndex, customFace.faceKey)
                sendMessage(message)
            }
        })
        // commitAllowingStateLoss lets the transaction commit even after instance state has been
        // saved, instead of throwing.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.emoji_content, faceFragment)
            .commitAllowingStateLoss()
        //滑动
        mBinding.emojiContent
            .postDelayed({ mBinding.chatLayout.scrollToEnd() }, 250L)
    }

    /**
     * 显示赠送礼物弹框
     */
    private fun showGiftDialog() {
        // The gift list is cached in GiftListDialog's companion, so it outlives this screen. A
        // fetch only happens while that cache is null or empty.
        if (GiftListDialog.mGiftDataCaches.isNullOrEmpty()) {
            getGiftList()
        } else {
            // The dialog gets its own copy of the cached list.
            val giftList = arrayListOf<GiftDataBean>()
            giftList.addAll(GiftListDialog.mGiftDataCaches!!)
            GiftListDialog.showDialogInActivity(
                supportFragmentManager,
                "dialog_gift_list_chat",
                giftList
            )
        }
    }

    /**
     * 赠送礼物回调
     */
    override fun onGiftItemClick(totalNum: Int, giftData: GiftDataBean) {
        // The gift is recorded in currGiftData so the sendGiftResult observer can post the gift
        // message after the server confirms.
        sendGift(totalNum, giftData)
        currGiftData = giftData
    }

    override fun onGetCoinsClick() {
        //充值
        showInsufficientBalanceDialog(3)
    }

    /**
     * 发送礼物自定义消息
     */
    private fun sendGiftMessage(giftData: GiftDataBean) {
        // The JSON carries businessID "custom_gift", version 1 and the full gift bean. The gift
        // name is passed to buildCustomMessage both as text and as bytes in the platform default
        // charset.
        val giftMessageData = mutableMapOf<String, Any>()
        giftMessageData["businessID"] = "custom_gift"
        giftMessageData["version"] = 1
        giftMessageData["giftData"] = giftData
        val giftDataJson = Gson().toJson(giftMessageData)
        val message = ChatMessageBuilder.buildCustomMessage(
            giftDataJson,
            giftData.name,
            giftData.name.toByteArray()
        )
        sendMessage(message)
    }

    /**
     * 刷新个人数据
     */
    private fun getSelfDetails() {
        //查询个人信息
        mViewModel.accountRequest.getSelfDetails()
    }

    private fun getGiftList() {
        showLoading()
        mViewModel.giftRequest.getGiftList()
    }

    private fun sendGift(count: Int, giftData: GiftDataBean) {
        val sub = mChatInfo.id.substring(mChatInfo.id.lastIndexOf("-") + 1)
        // Sends count units of the gift to the peer id parsed from mChatInfo.id, with null and 3
        // passed as the second and fifth arguments.
        mViewModel.giftRequest.sendGift(sub.toLong(), null, giftData.id, count, 3)
    }

    private fun getAnchorDetails(anchorUserId: Long, isShowLoading: Boolean = true) {
        if (isShowLoading) showLoading()
        mViewModel.accountRequest.getAnchorDetails(anchorUserId)
    }

    private fun createRoom(anchorUserId: Long, isShowLoading: Boolean = true) {
        if (isShowLoading) showLoading()
        // Requests a room for the anchor with the current user's id and 1. The !! requires user
        // details to be loaded.
        mViewModel.videoCallRequest.createRoom(
            anchorUserId,
            mShareViewModel.userDetailsLiveData.value!!.id,
            1
        )
    }

    /**
     * 判断权限
     */
    private fun hasPermissions(): Boolean {
        return XXPermissions.isGranted(mContext, Permission.RECORD_AUDIO)
    }

    /**
     * 请求音频权限
     */
    private fun requestPermission(hasPermission: () -> Unit) {
        XXPermissions.with(mContext)
            .permission(Permission.RECORD_AUDIO)
            .request { _, all ->
                if (all) {
                    hasPermission()
                } else {
                    toast("Need audio permission")
                }
            }
    }

    /**
     * 开启语音输入
     */
    private fun startAudioRecord() {
        // The guard ignores a second start while a recording is running; stopAudioRecord clears
        // it.
        if (mAudioRecording) return
        mAudioRecording = true
        mBinding.chatMessageEt.clearFocus()
        ViewExt.hideIME(mBinding.chatMessageEt)
        //隐藏表情布局
        mBinding.emojiContent.visibility = View.GONE
        //隐藏固定底栏
        mBinding.inputAndToolsLayout.visibility = View.GONE
        //显示语音输入
        mBinding.audioRecordLayout.visibility = View.VISIBLE
        mAudioCancel = false
        mBinding.voiceLineView.postInvalidate()
        //停止录音播放
        AudioPlayer.getInstance().stopPlay()
        //开始录音
        AudioRecorder.getInstance().startRecord(object : AudioRecorder.Callback {
            override fun onCompletion(success: Boolean) {
                audioRecordComplete(success)
            }

            override fun onVoiceDb(db: Double) {
                // Decibel values are truncated to Int for the volume line; for example, 42.7
                // becomes 42.
                mBinding.voiceLineView.setVolume(db.toInt())
            }
        })
    }

    /**
     * 停止语音输入
     */
    private fun stopAudioRecord() {
        // Restores the input bar and stops the recorder. The result arrives later through
        // onCompletion.
        mBinding.audioRecordLayout.visibility = View.GONE
        mBinding.inputAndToolsLayout.visibility = View.VISIBLE
        mAudioRecording = false
        AudioRecorder.getInstance().stopRecord()
    }

    private fun audioRecordComplete(success: Boolean) {
        val duration = AudioRecorder.getInstance().duration
        // The checks run in order: a failed recording with zero duration, then a cancel, then a
        // duration under 1000. For example, success false with duration 1500 and no cancel is
        // still sent as a voice message.
        if (!success && duration == 0) {
            toast(getString(R.string.chat_recording_failed))
            return
        }
        if (mAudioCancel) {
            toast(getString(R.string.chat_recording_cancelled))
            return
        }
        if (duration < 1000) {
            toast(getString(R.string.chat_recording_too_short))
            return
        }
        val message = ChatMessageBuilder.buildAudioMessage(
            AudioRecorder.getInstance().path,
            duration
        )
        sendMessage(message)
    }

    /**
     * 更多操作弹框
     */
    private fun showMoreSheetDialog() {
        // The sheet has no title, and its rows come from R.array.report_block_arr.
        // normalBottomDialogItemClick maps row 0 to report and row 1 to block.
        NormalSheetBottomDialog.showDialogInActivity(
            "",
            resources.getStringArray(R.array.report_block_arr),
            getString(R.string.app_cancel),
            supportFragmentManager,
            DIALOG_ID_MORE,
            "dialog_more",
            R.color.color_unread_red,
            R.color.color_malachite
        )
    }

    /**
     * 弹框选择回调
     */
    override fun normalBottomDialogItemClick(dialogId: Int, position: Int, itemText: String) {
        when (dialogId) {
            DIALOG_ID_MORE -> {
                // Positions other than 0 and 1 do nothing.
                when (position) {
                    0 -> {
                        //举报用户
                        if (ReportUserRequest.mReportTypeListCache.isNullOrEmpty()) {
                            getReportList()
                        } else {
                            showReportListDialog(ReportUserRequest.mReportTypeListCache!!)
                        }
                    }

                    1 -> {
                        //屏蔽用户
                        val userId =
                            mChatInfo.id.substring(mChatInfo.id.lastIndexOf("-") + 1)
                        blockUser(userId.toLong())
                    }
                }
            }

            DIALOG_ID_REPORT_LIST -> {
                //上报用户
                val userId =
                    mChatInfo.id.substring(mChatInfo.id.lastIndexOf("-") + 1)
                // The tapped row's position indexes ReportUserRequest.mReportTypeListCache, which
                // assumes the sheet's rows are in the same order as that cache.
                reportUser(
                    userId.toLong(),
                    ReportUserRequest.mReportTypeListCache!![position].id
                )
            }
        }
    }

    /**
     * 显示举报原因列表
     */
    private fun showReportListDialog(reportList: List<ReportTypeBean>) {
        NormalSheetBottomDialog.showDialogInActivity(
            getString(R.string.report_reason_list_dialog_title),
            reportList.map {
                it.reason
            }.toTypedArray(),
            getString(R.string.app_cancel),
            supportFragmentManager,
            DIALOG_ID_REPORT_LIST,
            "dialog_report_list",
            R.color.color_unread_red,
            R.color.color_malachite
        )
    }

    private fun reportUser(userId: Long, typeId: Long) {
        // Loading is dismissed by the reportUserResult observer.
        showLoading()
        mViewModel.reportUserRequest.reportUser(userId, typeId)
    }

    private fun blockUser(userId: Long) {
        // Loading is dismissed by the blockUserResult observer.
        showLoading()
        mViewModel.reportUserRequest.blockUser(userId)
    }

    private fun getReportList() {
        // The reportTypeListResult observer dismisses loading and opens the reasons sheet on
        // success.
        showLoading()
        mViewModel.reportUserRequest.getReportTypeList()
    }
}
