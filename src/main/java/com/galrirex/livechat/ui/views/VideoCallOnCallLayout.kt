/*
 * An in-call video chat overlay that inflates its binding into itself, hands the local and remote
 * TextureViews to the host, and passes button taps to a callback the host sets. initData must run
 * first: it stores the call data that updatePayTip reads, then sets up the side-sliding helper,
 * the chat list and the listeners. Typed text leaves through sendMessage to the callback, and
 * incoming messages come back through addNewMessage. Two countdown timers drive a paid-call tip
 * and a low-balance tip. Both timers and the sliding helper are stopped in onDetachedFromWindow.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.graphics.Paint
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.VideoCallChatListAdapter
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.LayoutVideoCallOnCallBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.utils.CallEndTimeUtils
import com.galrirex.livechat.utils.SideSlidingData
import com.galrirex.livechat.utils.SideSlidingViewHelper
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment
import com.tencent.qcloud.tuikit.tuichat.component.face.CustomFace
import com.tencent.qcloud.tuikit.tuichat.component.face.Emoji
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder

class VideoCallOnCallLayout : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * attachToParent is true, so the layout's children are added straight into this
     * RelativeLayout. The initializer runs after whichever super constructor was used.
     */
    private val mBinding: LayoutVideoCallOnCallBinding =
        LayoutVideoCallOnCallBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Snapshot of the field text taken in beforeTextChanged. If a change leaves the string equal
     * to this snapshot, for example a rewrite that only alters spans, afterTextChanged skips the
     * emoji pass.
     */
    private var mInputContent: String? = null
    /**
     * Starts at 0, so the first non-blank text always counts as a line-count change and schedules
     * a scroll.
     */
    private var mLastMsgLineCount = 0
    private var mSideSlidingViewHelper: SideSlidingViewHelper? = null

    /**
     * Every use goes through a safe call, so while this is null, taps and sends do nothing beyond
     * their local UI changes.
     */
    var mCallback: VideoCallOnCallLayoutCallback? = null
    /**
     * Read by updatePayTip. A pay tip started before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVideocallData: VideoCallDataBean
    /**
     * Kept so that stopInsufficientTimer and onDetachedFromWindow can cancel a running countdown.
     */
    private var mInsufficientTimer: CountDownTimer? = null
    private var mPayTipTimer: CountDownTimer? = null

    /**
     * Stores the data first, because the later steps and the pay tip depend on it being set.
     */
    fun initData(videocallData: VideoCallDataBean) {
        mVideocallData = videocallData
        mBinding.videoCallNicknameTv.text = videocallData.targetUserInfo.nickName
        initSideSlidingViewHelper()
        initChatRecyclerView()
        initListener()
    }

    private fun initSideSlidingViewHelper() {
        mSideSlidingViewHelper = SideSlidingViewHelper()
        mSideSlidingViewHelper?.init(mBinding.slideParent1, mBinding.slideParent2)
    }

    private fun initChatRecyclerView() {
        val recyclerview = mBinding.recyclerview
        val layoutManager = LinearLayoutManager(recyclerview.context, LinearLayoutManager.VERTICAL, false)
        recyclerview.layoutManager = layoutManager
        // The 8dp resource is resolved to pixels and truncated to an Int before it is passed to
        // the spacing decoration.
        val margin = recyclerview.context.resources.getDimension(R.dimen.dp_8).toInt()
        recyclerview.addItemDecoration(ItemSpacingDecoration(0, margin, false))
        // The lazy adapter is created here on first access. addNewMessage then reuses the same
        // instance.
        recyclerview.adapter = mChatAdapter
    }

    private fun initListener() {
        mBinding.showEmojiIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnCallShowEmojiClick()
            }
        })
        mBinding.sendTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                sendMessage()
            }
        })
        mBinding.showGiftIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnCallShowGiftClick()
            }
        })
        mBinding.hangUpIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnCallHangupClick()
            }
        })
        mBinding.flipIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnFlipClick()
            }
        })
        mBinding.cameraIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnCameraClick()
            }
        })
        mBinding.micIv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallOnMicClick()
            }
        })
        initChatEditListener()
    }

    private fun initChatEditListener() {
        mBinding.chatMessageEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                mInputContent = s.toString()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Text that is blank after trim, such as "   ", disables the send button. Clearing
                // the field after a send also lands here.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mBinding.sendTv.isEnabled = false
                } else {
                    mBinding.sendTv.isEnabled = true
                    // The scroll is posted 250 ms later rather than run at once, and only when the
                    // field's line count has moved.
                    if (mBinding.chatMessageEt.lineCount != mLastMsgLineCount) {
                        mLastMsgLineCount = mBinding.chatMessageEt.lineCount
                        mBinding.chatMessageEt.postDelayed({ scrollToEnd() }, 250)
                    }
                    // Typing "a" into an empty field gives a snapshot "" and current text "a".
                    // They differ, so the text is re-rendered with emoji images.
                    if (!TextUtils.equals(mInputContent, mBinding.chatMessageEt.text.toString())) {
                        FaceManager.handlerEmojiText(
                            mBinding.chatMessageEt,
                            mBinding.chatMessageEt.text.toString(),
                            true
                        )
                    }
                }
            }
        })
        // Touching the field hides the emoji panel. Returning false lets the EditText still handle
        // the touch itself.
        mBinding.chatMessageEt.setOnTouchListener { view: View, _: MotionEvent? ->
            mBinding.emojiContent.visibility = GONE
            view.requestFocus()
            mBinding.chatMessageEt.postDelayed({ scrollToEnd() }, 250)
            false
        }

        // Returning false even for IME_ACTION_SEND leaves the action unconsumed, so the IME's
        // default handling still runs.
        mBinding.chatMessageEt.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
            }
            false
        }
    }

    /**
     * The untrimmed field text goes to the host. hideInputMethodAndEmoji then empties the field.
     */
    private fun sendMessage() {
        mCallback?.onVideoCallOnCallSendClick(mBinding.chatMessageEt.text.toString())
        hideInputMethodAndEmoji()
    }

    private val mChatAdapter by lazy {
        VideoCallChatListAdapter()
    }

    fun addNewMessage(chatDataBean: ChatDataBean) {
        mChatAdapter.addNewMessage(chatDataBean)
        scrollToEnd()
    }

    /**
     * The guard keeps an empty list from being asked to scroll to position -1.
     */
    private fun scrollToEnd() {
        if (mChatAdapter.itemCount > 0) {
            mBinding.recyclerview.scrollToPosition(mChatAdapter.itemCount - 1)
        }
    }

    /**
     * The host attaches its camera preview and remote stream to these two TextureViews.
     */
    fun getLocalVideoView(): TextureView {
        return mBinding.localTextureView
    }

    fun getRemoteVideoView(): TextureView {
        return mBinding.remoteTextureView
    }

    fun updateCameraStateImage(enable: Boolean) {
        mBinding.cameraIv.setImageResource(if (enable) R.drawable.ic_video_call_camera_enable else R.drawable.ic_video_call_camera_disable)
    }

    fun updateMicStateImage(enable: Boolean) {
        mBinding.micIv.setImageResource(if (enable) R.drawable.ic_video_call_mic_disable else R.drawable.ic_video_call_mic_enable)
    }

    /**
     * The integer is handed to CallEndTimeUtils.parseDurationSecond, and its formatted result is
     * shown as the call duration.
     */
    fun updateTalkTime(currentTime: Int) {
        mBinding.videoDurationTv.text = CallEndTimeUtils.parseDurationSecond(currentTime)
    }

    fun startPayTipTimer(second:Int){
        // The timer ticks once per second for second × 1000 ms. A remaining 4,500 ms shows as 4500
        // / 1000 + 1 = 5s, so the label counts down to 1s, never 0s.
        mPayTipTimer = object : CountDownTimer((second * 1000).toLong(), 1000){
            override fun onTick(millisUntilFinished: Long) {
                updatePayTip(millisUntilFinished / 1000 + 1)
            }

            // The tip only becomes visible through updatePayTip on a tick, and it is hidden again
            // when the countdown ends.
            override fun onFinish() {
                mBinding.payTipLayout.visibility = GONE
            }
        }
        mPayTipTimer?.start()
    }

    /**
     * Works even when no timer was started: it cancels if present, clears the reference and hides
     * the tip.
     */
    fun stopPayTipTimer() {
        if (mPayTipTimer != null) {
            mPayTipTimer!!.cancel()
        }
        mPayTipTimer = null
        mBinding.payTipLayout.visibility = GONE
    }

    /**
     * Rebuilt on every tick. It updates the countdown label and the price line, then makes the tip
     * visible.
     */
    fun updatePayTip(countdownRemaining: Long) {
        mBinding.tvCountDown.text = "${countdownRemaining}s"
        val drawable = ContextCompat.getDrawable(
            context,
            R.drawable.ic_anchor_details_price_diamond
        )!!
        // An ImageSpan draws nothing sensible without bounds, so the drawable is sized to its
        // intrinsic width and height.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val diamondIcon = CenterImageSpan(drawable)
        val diamondPlaceholder = context.getString(R.string.diamond_placeholder)
        // Formatted with callPrice first and the placeholder second, using the default locale. The
        // resource therefore has to place the placeholder where the icon should appear.
        val text = String.format(context.getString(R.string.video_call_pay_tip), mVideocallData.targetUserInfo.callPrice, diamondPlaceholder)
        val spannableString = SpannableString(
            text
        )
        // This is the first occurrence of the placeholder. If the formatted text lacked it,
        // indexOf would return -1 and setSpan would throw.
        val index = spannableString.indexOf(diamondPlaceholder)
        // The placeholder characters stay in the text but are drawn as the centred diamond icon.
        spannableString.setSpan(
            diamondIcon,
            index,
            index + diamondPlaceholder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mBinding.tvCallPrice.text = spannableString
        mBinding.payTipLayout.visibility = VISIBLE
    }

    /**
     * With the defaults, the balance shows 0 and both price labels are hidden. Unlike the pay tip,
     * the layout is shown at once, not on the first tick.
     */
    fun startInsufficientTimer(second:Int, balance:Int = 0, dollar: String? = null, discountAmount: String? = null){
        mInsufficientTimer = object : CountDownTimer((second * 1000).toLong(), 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Uses the same rounding as the pay tip: 2,300 ms remaining shows as "3s".
                mBinding.insufficientTimeTv.text = "${millisUntilFinished / 1000 + 1}s"
            }

            override fun onFinish() {
                mBinding.insufficientTipLayout.visibility = GONE
            }
        }
        mInsufficientTimer?.start()
        showInsufficientTip(balance, dollar, discountAmount)
    }

    fun stopInsufficientTimer() {
        if (mInsufficientTimer != null) {
            mInsufficientTimer!!.cancel()
        }
        mInsufficientTimer = null
        mBinding.insufficientTipLayout.visibility = GONE
    }

    private fun showInsufficientTip(balance: Int, dollar: String? = null, discountAmount: String? = null) {

        mBinding.tvNewUserRechargeDiamond.text = balance.toString()

        if (discountAmount != null) {
            // Kotlin leaves a "$" before "%" as a literal, so "4.99" becomes "$4.99".
            mBinding.tvNewUserRechargePrice.text = String.format("$%s", discountAmount)
        }
        // INVISIBLE rather than GONE keeps the label's space in the layout. An empty string is
        // hidden just like null.
        mBinding.tvNewUserRechargePrice.visibility = if (discountAmount.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        if (dollar != null) {
            mBinding.tvNewUserOriginalPrice.text = String.format("$%s", dollar)
            // The strike-through marks this as the original price next to the discounted one.
            mBinding.tvNewUserOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        }
        mBinding.tvNewUserOriginalPrice.visibility = if (dollar.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        // The recharge listener is set again on every show. Each new listener replaces the
        // previous one.
        mBinding.rechargeBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                mCallback?.onVideoCallRechargeClick()
            }
        })

        mBinding.insufficientTipLayout.visibility = VISIBLE
    }

    /**
     * Hides the keyboard and the panel, queues the scroll, and only then clears the text.
     */
    private fun hideInputMethodAndEmoji() {
        with(ViewExt) { mBinding.chatMessageEt.hideIME() }
        mBinding.emojiContent.visibility = GONE
        mBinding.chatMessageEt.postDelayed({ scrollToEnd() }, 250)
        // Clearing the field fires the watcher, which sees blank text and disables the send
        // button.
        mBinding.chatMessageEt.setText("")
    }

    fun isEmojiShowing(): Boolean {
        return mBinding.emojiContent.visibility == VISIBLE
    }

    fun hideEmojiLayout() {
        mBinding.emojiContent.visibility = GONE
    }

    /**
     * Works as a toggle: a hidden panel gets a fresh face fragment, while a visible one is swapped
     * back for the keyboard.
     */
    fun showEmojiLayout(supportFragmentManager:FragmentManager) {
        if (mBinding.emojiContent.visibility == GONE) {
            showFaceViewGroup(supportFragmentManager)
        } else {
            mBinding.emojiContent.visibility = GONE
            mBinding.chatMessageEt.requestFocus()
            with(ViewExt) { mBinding.chatMessageEt.showIME() }
        }
    }

    private fun showFaceViewGroup(supportFragmentManager:FragmentManager) {
        // A new FaceFragment is created on every open and replaces whatever is in emoji_content.
        val faceFragment = FaceFragment()
        with(ViewExt) { mBinding.chatMessageEt.hideIME() }
        mBinding.emojiContent.visibility = VISIBLE
        mBinding.chatMessageEt.requestFocus()
        faceFragment.setListener(object : FaceFragment.OnEmojiClickListener {
            override fun onEmojiDelete() {
                // Deleting with text "hi[abc]" and the cursor at 7 finds ']' at 6 and scans back
                // to '[' at 2. If isFaceChar accepts "[abc]", indexes 2 to 7 go together.
                // Otherwise the scan stops and only ']' is removed.
                val index: Int = mBinding.chatMessageEt.selectionStart
                val editable: Editable = mBinding.chatMessageEt.text
                // A cursor at the start, or -1 with no selection, deletes nothing.
                if (index <= 0) {
                    return
                }
                if (editable[index - 1] == ']') {
                    var i = index - 2
                    while (i >= 0) {
                        if (editable[i] == '[') {
                            if (FaceManager.isFaceChar(
                                    editable.subSequence(i, index).toString()
                                )
                            ) {
                                editable.delete(i, index)
                                return
                            }
                            // The scan stops at the nearest '[' whether or not it forms a face, so
                            // the fallback single-character delete runs.
                            break
                        }
                        i--
                    }
                }
                editable.delete(index - 1, index)
            }

            override fun onEmojiClick(emoji: Emoji) {
                val index: Int = mBinding.chatMessageEt.selectionStart
                val editable: Editable = mBinding.chatMessageEt.text
                // The face key is inserted at the cursor, then the whole field is re-rendered so
                // the key shows as an emoji.
                editable.insert(index, emoji.faceKey)
                FaceManager.handlerEmojiText(mBinding.chatMessageEt, editable, true)
            }

            // Custom faces skip the text field and are sent at once as a face message built from
            // the group index and key.
            override fun onCustomFaceClick(groupIndex: Int, face: CustomFace) {
                val message: TUIMessageBean =
                    ChatMessageBuilder.buildFaceMessage(groupIndex, face.faceKey)
                sendMessage(message)
            }
        })
        // commitAllowingStateLoss lets the transaction run even after the host's state has been
        // saved, where commit would throw.
        supportFragmentManager.beginTransaction()
            .replace(R.id.emoji_content, faceFragment)
            .commitAllowingStateLoss()
    }

    fun showReceivedGift(avatar:String, nickname:String, giftDataBean: GiftDataBean) {
        mSideSlidingViewHelper?.showView(SideSlidingData(SideSlidingData.TYPE_RECEIVED_GIFT, avatar, nickname, giftDataBean))
    }

    /**
     * Detaching clears the sliding helper and stops both timers so their callbacks no longer touch
     * these views.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSideSlidingViewHelper?.clean()
        stopPayTipTimer()
        stopInsufficientTimer()
    }

    /**
     * Hides input first, which also empties any typed text, before handing the built message to
     * the host.
     */
    private fun sendMessage(message: TUIMessageBean) {
        hideInputMethodAndEmoji()
        mCallback?.onVideoSendTUIMessage(message)
    }

    fun remoteEnableCamera(isEnable: Boolean) {
        // The placeholder covers the remote video while the other side's camera is off.
        mBinding.remoteDisableHolder.visibility = if (isEnable) GONE else VISIBLE
    }

    fun localEnableCamera(isEnable: Boolean) {
        mBinding.localDisableHolder.visibility = if (isEnable) GONE else VISIBLE
    }

    /**
     * Implemented by the host. Each method matches a control or action on this layout.
     */
    interface VideoCallOnCallLayoutCallback {
        fun onVideoCallOnCallShowEmojiClick()
        fun onVideoCallOnCallSendClick(content:String)
        fun onVideoCallOnCallShowGiftClick()
        fun onVideoCallOnCallHangupClick()
        fun onVideoCallOnFlipClick()
        fun onVideoCallOnCameraClick()
        fun onVideoCallOnMicClick()
        fun onVideoSendTUIMessage(tuiMessageBean: TUIMessageBean)
        fun onVideoCallRechargeClick()
    }
}
