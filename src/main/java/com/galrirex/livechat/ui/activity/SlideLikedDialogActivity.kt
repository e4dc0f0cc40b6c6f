/*
 * Shows a post-match dialog for an anchor whose JSON arrives in the launch intent. initData parses
 * that JSON, shows both avatars and starts a ten-second countdown that closes the screen. Tapping
 * the countdown closes it early, the chat button opens a one-to-one chat, and the video button
 * asks the view model to create a room. The observed room result sends an IM signaling invite, and
 * a successful invite opens the video call screen. Listeners and the observer read mAnchorUser,
 * which is lateinit and is assigned only in initData.
 */
package com.galrirex.livechat.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import com.google.gson.Gson
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.ClientUserBean
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.ActivitySlideLikedDialogBinding
import com.galrirex.livechat.ext.ViewExt.onDebouncingClick
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.ui.base.BaseActivity
import com.galrirex.livechat.viewmodel.SlideLikedDialogViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import com.quamelio.basemodule.glide.GlideLoadManager

class SlideLikedDialogActivity : BaseActivity<ActivitySlideLikedDialogBinding, SlideLikedDialogViewModel>() {

    companion object {
        private const val PARAM_ANCHOR_JSON = "param_anchor_json"

        /**
         * The caller passes anchor JSON that should deserialize into AnchorUserBean. A null or
         * empty extra makes the screen finish at once without parsing.
         */
        fun startMatchedDialogActivity(activity: Activity, anchorJson: String) {
            val intent = Intent(activity, SlideLikedDialogActivity::class.java)
            intent.putExtra(PARAM_ANCHOR_JSON, anchorJson)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.ac_bottom_in, R.anim.ac_bottom_silent)
        }
    }

    private lateinit var mAnchorUser: AnchorUserBean

    /**
     * Holds the value returned by inviteVideoCallUser, which the invite's onSuccess callback reads
     * with a non-null assertion.
     */
    private var mInviteId: String? = null

    /**
     * Null whenever no countdown is running, because stopCloseTimer both cancels and clears it, so
     * calling it again does nothing.
     */
    private var mCloseTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is locked on every API level except 26
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initObserver() {
        mViewModel.videoCallRequest.roomNameResult.observe(this) {
            dismissLoading()
            if (it.responseStatus.success) {
                val selfUser = getSelfUser()
                // The positional arguments describe the current user, with 0 as the fourth
                // argument. The anchor's copy in onSuccess puts callPrice there instead and 0 in
                // the sixth slot.
                val inviterInfo = InviterInfo(
                    selfUser.id, selfUser.avatar, selfUser.nickname,
                    0, selfUser.grade, selfUser.isVip,
                    selfUser.imAccount
                )
                // data is asserted non-null whenever the response reports success.
                val roomName = it.data!!.roomId
                mInviteId = IMUtils.getInstance().signalingListener.inviteVideoCallUser(
                    mAnchorUser.imAccount,
                    roomName,
                    inviterInfo,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            VideoCallActivity.startVideoCallActivity(
                                this@SlideLikedDialogActivity,
                                VideoCallDataBean(
                                    mInviteId!!, roomName, System.currentTimeMillis(),
                                    InviterInfo(
                                        mAnchorUser.id, mAnchorUser.avatar,
                                        mAnchorUser.nickname, mAnchorUser.callPrice,
                                        mAnchorUser.grade, 0, mAnchorUser.imAccount
                                    )
                                ),
                                false
                            )
                        }

                        override fun onError(code: Int, desc: String?) {
                            toast(desc)
                        }
                    }
                )
            } else {
                toast(it.responseStatus.message)
                // Only this response code opens the insufficient-balance dialog; any other failure
                // just shows the toast.
                if (it.responseStatus.code == 666666) {
                    showInsufficientBalanceDialog(7)
                }
            }
        }
    }

    override fun initListener() {
        // The timer is cancelled before finishing so that its onFinish cannot call finish a second
        // time.
        mBinding.countdownTv.onDebouncingClick {
            stopCloseTimer()
            finish()
        }

        mBinding.videoCallBtn.onDebouncingClick {
            createRoom(mAnchorUser.id)
        }

        mBinding.chatBtn.onDebouncingClick {
            // This screen finishes right after the chat starts, and onDestroy cancels the running
            // countdown.
            C2CChatActivity.startC2CChatActivity(
                mContext, mAnchorUser.imAccount, mAnchorUser.nickname, mAnchorUser.avatar
            )

            finish()
        }

    }

    override fun initData() {
        val anchorJson = intent.getStringExtra(PARAM_ANCHOR_JSON)
        // Returning here leaves mAnchorUser uninitialized, so nothing after this point may run.
        if (anchorJson.isNullOrEmpty()) {
            finish()
            return
        }

        mAnchorUser = Gson().fromJson(anchorJson, AnchorUserBean::class.java)
        showMatchInfo()
        mBinding.countdownTv.paintFlags =
            Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        startCloseTimer(10)
    }

    /**
     * The cast throws if the shared user value is null or is not a ClientUserBean.
     */
    private fun getSelfUser() = mShareViewModel.userDetailsLiveData.value as ClientUserBean

    private fun showMatchInfo() {
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarAnchorCiv, mAnchorUser.avatar)

        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarSelfCiv, getSelfUser().avatar)
    }

    private fun startCloseTimer(second: Int) {
        // With second = 10, the total is 10000 ms with a tick every 1000 ms. A tick at 9998 ms
        // shows 9 + 1 = 10, and one at 999 ms shows 0 + 1 = 1, so the label counts from 10 down to
        // 1 rather than ending on 0.
        mCloseTimer = object : CountDownTimer(second * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateCloseTip(millisUntilFinished / 1000L + 1)
            }

            override fun onFinish() {
                finish()
            }
        }
        mCloseTimer?.start()
    }

    private fun stopCloseTimer() {
        mCloseTimer?.cancel()
        mCloseTimer = null
    }

    private fun updateCloseTip(itemSecond: Long) {
        mBinding.countdownTv.text = String.format(getString(R.string.countdown_close_tip), itemSecond)
    }

    /**
     * Every close path, including the timer's onFinish, slides out with the same animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.ac_bottom_silent, R.anim.ac_bottom_out)
    }

    override fun onDestroy() {
        // Cancelling here stops ticks from writing to the binding after the activity is gone.
        stopCloseTimer()
        super.onDestroy()
    }

    private fun createRoom(anchorUserId: Long) {
        // Loading stays visible until the roomNameResult observer dismisses it, on both success
        // and failure.
        showLoading()
        mViewModel.videoCallRequest.createRoom(anchorUserId, getSelfUser().id, 2)
    }

}
