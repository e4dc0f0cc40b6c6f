/*
 * Base for match-result views that bind an anchor of type ANCHOR and run a countdown.
 * startCountdownTipTimer ticks once a second, passes a progress value to the subclass's
 * countDownTick, and notifies mCallback when time runs out. Stopping the timer, or detaching from
 * the window, cancels it so no callback arrives afterwards.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class MatchResultLayout<ANCHOR> : RelativeLayout {
    private var mCountdownTipTimer: CountDownTimer? = null
    var mCallback: MatchResultLayoutCallback? = null
    interface MatchResultLayoutCallback {
        fun onMatchResultTimerFinish()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract fun updateData(anchor: ANCHOR)


    fun startCountdownTipTimer(seconds : Int) {
        // A countdown still running is cancelled, so only the new one calls back.
        mCountdownTipTimer?.cancel()
        mCountdownTipTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            // Progress example: 7000 ms left gives 100 - 70 = 30.
            override fun onTick(millisUntilFinished: Long) {
                // percent elapsed of a 10-second countdown
                countDownTick(100 - (millisUntilFinished / 100).toInt())
            }

            override fun onFinish() {
                // Reached only if the timer was not cancelled first.
                mCallback?.onMatchResultTimerFinish()
            }
        }
        mCountdownTipTimer!!.start()
    }

    fun stopCountdownTipTimer() {
        mCountdownTipTimer?.cancel()
        mCountdownTipTimer = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdownTipTimer()
    }

    abstract fun countDownTick(process: Int)
}
