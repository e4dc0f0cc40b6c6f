/*
 * Match-result card showing the inviter's name, gender icon and avatar, with a progress bar that
 * fills over a 10-second countdown. updateData binds the inviter and restarts the base-class
 * timer, whose ticks drive countDownTick. If the timer finishes, the base class notifies its
 * callback. connected stops the timer, animates the bar to full, then hides the card.
 */
package com.galrirex.livechat.ui.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.databinding.LayoutMatchResultUserinfoBinding

class MatchResultUserInfoLayout: MatchResultLayout<InviterInfo> {
    private val mBinding: LayoutMatchResultUserinfoBinding

    constructor(context: Context) : super(context) {
        mBinding = LayoutMatchResultUserinfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = LayoutMatchResultUserinfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutMatchResultUserinfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun updateData(anchor: InviterInfo) {
        showAnchorBase(anchor)

        startCountdownTipTimer(10)
    }


    override fun countDownTick(process: Int) {
        // Animated setProgress exists from API 24; older versions jump straight to the value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBinding.matchConnectProgress.setProgress(process, true)
        } else {
            mBinding.matchConnectProgress.setProgress(process)
        }
    }

    fun connected() {
        // Stopping first keeps timer ticks and the finish callback from firing while the bar
        // animates.
        stopCountdownTipTimer()

        // Animates from the bar's current progress to 100 through its progress setter.
        val animator = ObjectAnimator.ofInt(mBinding.matchConnectProgress, "progress", 100)
        // Auto-cancel stops an earlier animator on the same target and property if connected runs
        // twice.
        animator.setAutoCancel(true)
        animator.duration = 500L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The card is hidden only once the fill completes, so the user sees the bar reach
                // full.
                visibility = View.GONE
            }
        })

        animator.start()

    }

    private fun showAnchorBase(anchorUser: InviterInfo) {
        mBinding.tvName.text = anchorUser.nickName
        // Gender 1 puts the female icon at the end of the name, and any other value uses the male
        // icon.
        mBinding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (anchorUser.gender == 1) R.mipmap.icon_match_female else R.mipmap.icon_match_male,
            0
        )
        GlideLoadManager.getInstance().displayImageForView(mBinding.ivAvatar, anchorUser.avatar)
    }

}
