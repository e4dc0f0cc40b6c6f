/*
 * Runs a repeating match loop. Each match request's result either starts an outgoing call or
 * schedules another request on a main-thread Handler three seconds later. A matched user leads to
 * a room request, then an IM signaling invitation, then VideoCallActivity. An incoming call posted
 * to the shared view model also interrupts the loop and opens that screen. The flag mHandingCall
 * is shared by every path: it is set when a call is being set up and cleared by sendStartMessage,
 * so a result that arrives mid-call is ignored. The loop is paused in onStop, resumed in onResume
 * and the match is exited in onDestroy.
 */
package com.galrirex.livechat.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivityMatchingBinding
import com.galrirex.livechat.databinding.DialogConfirmExitBinding
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.ui.views.dialoglib.LBindingDialog
import com.galrirex.livechat.viewmodel.MatchViewModel
import com.tencent.imsdk.v2.V2TIMCallback

class MatchingActivity : BaseActivity<ActivityMatchingBinding, MatchViewModel>() {

    /**
     * True from the moment a call is being set up until sendStartMessage clears it. While it is
     * true, match results are ignored and Back does nothing.
     */
    private var mHandingCall = false

    var mVideoCallData: VideoCallDataBean? = null

    override fun initObserver() {
        // Every branch except a matched user and the 666666 code reschedules the next attempt.
        // Code 666666 only shows the balance dialog, so the loop stops until onResume schedules it
        // again.
        mViewModel.matchRequest.startMatchingResult.observe(this@MatchingActivity) { result ->
            if (mHandingCall) {
                // 正在处理通话时，丢弃本次匹配结果事件
                return@observe
            }
            if (result.responseStatus.success) {
                mAnchorUserBean = result.data
                if (mAnchorUserBean != null) {
                    // Set before createRoom so a late match result cannot start a second room
                    // while this one is pending.
                    mHandingCall = true
                    removeStartMessage()
                    createRoom(mAnchorUserBean!!.id)
                } else {
                    sendStartMessage()   // 未匹配到用户
                }
            } else {
                if (result.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(7)   // 余额不足
                } else {
                    sendStartMessage()
                }
            }

        }

        // Fires after createRoom. It invites the matched user to the returned room, and a failed
        // room request goes back to matching.
        mViewModel.videoCallRequest.roomNameResult.observe(this@MatchingActivity) { result ->
            if (result.responseStatus.success) {
                // The caller's own card. getSelf() is read once per field and must already be
                // loaded.
                val inviterInfo = InviterInfo(
                    getSelf().id,
                    getSelf().avatar,
                    getSelf().nickname,
                    0,
                    getSelf().grade,
                    0,
                    getSelf().imAccount
                )
                // The returned invite id is kept so onSuccess can put it into the
                // VideoCallDataBean.
                mInviteId = IMUtils.getInstance().signalingListener.inviteVideoCallUser(
                    mAnchorUserBean!!.imAccount,
                    result.data!!.roomId,
                    inviterInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            val remoteInfo = InviterInfo(
                                mAnchorUserBean!!.id,
                                mAnchorUserBean!!.avatar,
                                mAnchorUserBean!!.nickname,
                                mAnchorUserBean!!.callPrice,
                                mAnchorUserBean!!.grade,
                                0,
                                mAnchorUserBean!!.imAccount,
                                mAnchorUserBean!!.gender
                            )

                            // The start time is the moment the invite succeeded, taken from
                            // System.currentTimeMillis().
                            mVideoCallData = VideoCallDataBean(
                                mInviteId!!,
                                result.data!!.roomId,
                                System.currentTimeMillis(),
                                remoteInfo
                            )

                            VideoCallActivity.startVideoCallActivity(
                                this@MatchingActivity, mVideoCallData!!,
                                outGoingCall = false,
                                fromMatch = true
                            )
                        }

                        // A toast and a log, and matching goes on with the next attempt.
                        override fun onError(code: Int, desc: String?) {
                            toast(desc)
                            LoggerManager.getInstance().e(desc)
                            sendStartMessage()
                        }

                    },
                    isMatch = true
                )
            } else {
                // 创建房间失败, 继续匹配
                sendStartMessage()
            }
        }

        mViewModel.matchRequest.exitMatchResult.observe(this@MatchingActivity) {
            // 退出匹配结果无需处理
        }

        // An incoming call preempts matching. The flag is set and the pending tick removed, so no
        // new match request is sent while the call screen opens.
        App.instance.mShareViewModel.mVideoCallIncomeLiveData.observe(this@MatchingActivity) {
            mHandingCall = true
            removeStartMessage()
            mVideoCallData = it
            VideoCallActivity.startVideoCallActivity(
                this@MatchingActivity, mVideoCallData!!,
                outGoingCall = false,
                fromSdk = true, fromMatch = true
            )
        }

        // The price label is recomputed from the server's free count. For example, matchFreeCount
        // 0 turns a launch with isFree = true back into a paid display.
        mViewModel.matchRequest.matchingCountResult.observe(this@MatchingActivity) {
            it?.data?.run {
                isFree = matchFreeCount > 0
                setMatchPriceView()
            }

        }
    }

    /**
     * super is never called, so Back never closes the screen directly. It shows the exit dialog
     * when idle and is ignored while a call is being set up.
     */
    override fun onBackPressed() {
        if (!mHandingCall) {
            showExitDialog()
        }
    }

    override fun initListener() {
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                showExitDialog()
            }
        })

        mBinding.balanceTv.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                RechargeDialogActivity.startRechargeDialogActivty(
                    this@MatchingActivity,
                    7
                )
            }
        })
    }

    /**
     * The extras default to type 1, price 0 and not free. sMatching is raised here and lowered
     * only in onDestroy.
     */
    override fun initData() {
        matchType = intent.getIntExtra(MATCH_TYPE, 1)
        matchPrice = intent.getIntExtra(MATCH_PRICE, 0)
        isFree = intent.getBooleanExtra(IS_FREE, false)
        sMatching = true
        setMatchPriceView()
        // The first match request goes out at once rather than after the three-second delay.
        doMatch()
        trackEvent("matchingpage_arrive")
    }

    private var matchPrice = 0
    private var isFree = false
    var mAnchorUserBean: AnchorUserBean? = null
    private var matchType = 1
    /**
     * Free overrides everything and removes the diamond icon. Otherwise, types 1 and 2 always show
     * the price, even 0, while other types hide the label when the price is 0 or less. For
     * example, type 3 with price 0 gives GONE.
     */
    private fun setMatchPriceView() {
        if (isFree) {
            mBinding.matchPriceTv.visibility = View.VISIBLE
            mBinding.matchPriceTv.text = getString(R.string.this_time_is_free)
            mBinding.matchPriceTv.setCompoundDrawables(null, null, null, null)
        } else {
            mBinding.matchPriceTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_gift_balance_diamond,
                0,
                0,
                0
            )
            when (matchType) {
                1, 2 -> {
                    mBinding.matchPriceTv.visibility = View.VISIBLE
                    mBinding.matchPriceTv.text =
                        java.lang.String.format(getString(R.string.match_price_unit), matchPrice)
                }

                else -> {
                    if (matchPrice > 0) {
                        mBinding.matchPriceTv.visibility = View.VISIBLE
                        mBinding.matchPriceTv.text =
                            java.lang.String.format(getString(R.string.match_price_unit), matchPrice)
                    } else {
                        mBinding.matchPriceTv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * This throws if user details are not loaded yet.
     */
    private fun getSelf(): ClientUserBean {
        return mShareViewModel.userDetailsLiveData.value!!
    }

    /**
     * The label shows coins, but its visibility depends on inCoins being above 0.
     */
    private fun showBalanceInfo() {
        mBinding.balanceTv.text = getSelf().coins.toString()
        if (getSelf().inCoins > 0) {
            mBinding.balanceTv.visibility = View.VISIBLE
        } else {
            mBinding.balanceTv.visibility = View.GONE
        }
    }

    /**
     * The scanning image turns 360 degrees every 3000 ms and restarts forever at constant speed.
     * Being lazy, it is only built on the first startAnim.
     */
    private val mScanningAnimator: ObjectAnimator by lazy {
        mBinding.matchScanningIv.run {
            ObjectAnimator.ofFloat(this, "rotation", 0f, 360F).apply {
                duration = 3000
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * The star image fades from alpha 1 to 0.2 over 2000 ms and back, forever.
     */
    private val mStarAnimator: ObjectAnimator by lazy {
        mBinding.matchStarIv.run {
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0.2f).apply {
                duration = 2000
                repeatMode = ObjectAnimator.REVERSE
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * Both animators run in one set, so a single start or cancel drives them together.
     */
    private val mAnimatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(mStarAnimator, mScanningAnimator)
        }
    }

    /**
     * The isRunning check keeps repeated onResume calls from restarting the set midway.
     */
    private fun startAnim() {
        if (!mAnimatorSet.isRunning) {
            mAnimatorSet.start()
        }
    }

    private fun stopAnim() {
        if (mAnimatorSet.isRunning) {
            mAnimatorSet.cancel()
        }
    }

    /**
     * Each return to the screen restarts the animation, refreshes the balance and free count, and
     * clears mHandingCall through sendStartMessage. This is how matching resumes after a call
     * screen closes.
     */
    override fun onResume() {
        super.onResume()
        startAnim()
        sendStartMessage()
        showBalanceInfo()
        mViewModel.matchRequest.getMatchingCount()
    }

    /**
     * Removing the pending tick stops new match requests while the screen is not visible.
     */
    override fun onStop() {
        stopAnim()
        removeStartMessage()
        super.onStop()
    }

    /**
     * Tells the view model to leave the match before the activity is torn down.
     */
    override fun onDestroy() {
        sMatching = false
        exitMatch()
        super.onDestroy()
    }

    /**
     * Delay between a result and the next match request. mFlagMatchNext is the Message.what value
     * that marks a match tick.
     */
    private val mMatchNormalDelay: Long = 3000 // 匹配间隔
    internal val mFlagMatchNext: Int = 1000
    /**
     * Any earlier tick is cleared first, so at most one is queued. For example, two calls 1 s
     * apart leave a single tick firing 3 s after the second.
     */
    private fun sendStartMessage() {
        removeStartMessage()
        mHandingCall = false
        mHandler.sendEmptyMessageDelayed(mFlagMatchNext, mMatchNormalDelay)
    }

    private fun removeStartMessage() {
        mHandler.removeMessages(mFlagMatchNext)
    }

    /**
     * Clears a queued tick so this request is not followed by a duplicate when the tick fires.
     */
    internal fun doMatch() {
        removeStartMessage()
        startMatch()

    }

    private fun startMatch() {
        mViewModel.matchRequest.startMatching(matchType)
    }

    private fun exitMatch() {
        mViewModel.matchRequest.exitMatch()
    }

    var mInviteId: String? = null

    /**
     * Maps the match type to the room channel sent to the server: type 1 gives 7, type 2 gives 8,
     * and any other type gives 9.
     */
    private fun createRoom(anchorUserId: Long) {
        val channel = when (matchType) {
            1 -> 7
            2 -> 8
            else -> 9
        }
        mViewModel.videoCallRequest.createRoom(anchorUserId, getSelf().id, channel)
    }

    /**
     * Tied to the main Looper, so doMatch and its view model calls run on the UI thread. Only
     * mFlagMatchNext messages are handled.
     */
    private val mHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    mFlagMatchNext -> {
                        doMatch()
                    }
                }
            }
        }
    }

    /**
     * Only the underlined tvCancel view dismisses the dialog and finishes the activity, which
     * leads to onDestroy and exitMatch. tvConfirm is passed to setCancelBtn.
     */
    private fun showExitDialog() {
        val dialog = LBindingDialog(this, DialogConfirmExitBinding::inflate)
            .with().setCenter().setCancelBtn(R.id.tvConfirm).setWidthRatio(0.96)
            .setBgRadius_2(16)
        dialog.binding.tvCancel.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        dialog.binding.tvCancel.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                dialog.dismiss()
                finish()
            }

        })
        dialog.show()
    }

    companion object {
        /**
         * Process-wide flag, true from initData until onDestroy of the matching screen.
         */
        var sMatching = false
        const val MATCH_TYPE = "matchType"
        const val MATCH_PRICE = "matchPrice"
        const val IS_FREE = "isFree"

        /**
         * The price is stored only when given. initData reads every extra with its own default, so
         * an omitted price is shown as 0.
         */
        fun startMatchingActivity(
            context: Context,
            matchType: Int,
            matchPrice: Int? = null,
            isFree: Boolean = false
        ) {
            val intent = Intent(
                context, MatchingActivity::class.java
            )
            intent.putExtra(MATCH_TYPE, matchType)
            intent.putExtra(MATCH_PRICE, matchPrice)
            intent.putExtra(IS_FREE, isFree)
            context.startActivity(
                intent
            )
        }
    }
}
