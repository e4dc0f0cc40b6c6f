/*
 * Draws concentric rings that grow from the initial radius to half the smaller side while fading
 * out. While running, each onDraw records a start time for a new ring when due, drops expired
 * ones, draws the rest by age and asks for the next frame 16 ms later. stop clears the times, so a
 * restart begins with a single ring.
 */
package com.galrirex.livechat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * 水波纹：从 initialRadius 向外扩散并渐隐的圆，每 duration/3 出现一个新圆，start 开始，stop 结束
 */
class WaveView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDuration = 2000L
    private var mInitialRadius = 0f
    private val mWaveStartTimes = mutableListOf<Long>()
    private var mRunning = false

    fun setDuration(duration: Long) {
        mDuration = duration
    }

    fun setStyle(style: Paint.Style) {
        mPaint.style = style
    }

    fun setColor(color: Int) {
        mPaint.color = color
    }

    fun setInitialRadius(radius: Int) {
        mInitialRadius = radius.toFloat()
    }

    fun start() {
        if (mRunning) return
        mRunning = true
        invalidate()
    }

    fun stop() {
        mRunning = false
        mWaveStartTimes.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mRunning) return
        val now = SystemClock.uptimeMillis()
        // A new ring starts on the first frame and whenever the newest is at least a third of the
        // duration old: with 2000 ms, about every 667 ms, so around three rings show at once.
        if (mWaveStartTimes.isEmpty() || now - mWaveStartTimes.last() >= mDuration / 3) {
            mWaveStartTimes.add(now)
        }
        mWaveStartTimes.removeAll { now - it > mDuration }
        val maxRadius = minOf(width, height) / 2f
        // The configured alpha is saved and restored so each ring fades from it; halfway through
        // its life a ring draws at half that alpha and half the radius span.
        val alpha = mPaint.alpha
        for (startTime in mWaveStartTimes) {
            val fraction = (now - startTime).toFloat() / mDuration
            mPaint.alpha = ((1 - fraction) * alpha).toInt()
            canvas.drawCircle(width / 2f, height / 2f, mInitialRadius + (maxRadius - mInitialRadius) * fraction, mPaint)
        }
        mPaint.alpha = alpha
        postInvalidateDelayed(16)
    }
}
