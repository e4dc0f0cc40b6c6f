/*
 * Shows the ringing screen of a video call, with the other user's avatar and name, in one of two
 * modes chosen by initData. An incoming call gets an accept button and a ripple animation; an
 * outgoing call shows the price and no accept button. The shared isCallIn flag decides whether the
 * decline button reports a decline or a cancel to mCallback. startConnectingProgress swaps the
 * buttons for a progress bar whose animated value drives the status text, and hiding or detaching
 * the view stops both animations.
 */
package com.galrirex.livechat.ui.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.databinding.LayoutVideoCallWaitingBinding
import com.galrirex.livechat.utils.ScreenUtil
import kotlin.random.Random

class VideoCallWaitingLayout : RelativeLayout {

    /**
     * Receives the button events; while it is null, clicks do nothing.
     */
    var mCallback: WaitingVideoCallLayoutCallback? = null

    interface WaitingVideoCallLayoutCallback {

        fun onWaitingVideoCallDeclineClick()

        fun onWaitingVideoCallAcceptClick()

        fun onWaitingVideoCallCancelClick()

    }

    /**
     * Every constructor inflates the layout and attaches it to this view, so the child views exist
     * before initData runs.
     */
    private val mBinding: LayoutVideoCallWaitingBinding

    constructor(context: Context) : super(context) {
        mBinding = LayoutVideoCallWaitingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mBinding = LayoutVideoCallWaitingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mBinding = LayoutVideoCallWaitingBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Set by initData and read by the decline listener, so the same button means decline for
     * incoming calls and cancel for outgoing ones.
     */
    private var isCallIn = false
    fun initData(inviterInfo: InviterInfo, callIn: Boolean) {
        isCallIn = callIn
        GlideLoadManager.getInstance().displayImageForView(mBinding.coverIv, inviterInfo.avatar)
        mBinding.nickNameTv.text = inviterInfo.nickName
        if (isCallIn) {
            mBinding.callTypeTv.text = context.getString(R.string.incoming_call)
            mBinding.acceptLayout.visibility = VISIBLE
            mBinding.callPriceTv.visibility = GONE
            mBinding.declineTextTv.visibility = VISIBLE
            startWaterRipple()
        } else {
            mBinding.callTypeTv.text = context.getString(R.string.waitting_for_answer)
            mBinding.callPriceTv.text =
                String.format(context.getString(R.string.call_price_unit), inviterInfo.callPrice)
            mBinding.callPriceTv.visibility = VISIBLE
            mBinding.declineTextTv.visibility = GONE
            mBinding.acceptLayout.visibility = GONE
        }
        // setOnClickListener replaces any earlier listener, so calling initData again does not
        // stack listeners.
        initListener()
    }

    private fun initListener() {
        mBinding.declineLayout.setOnClickListener {
            if (isCallIn) {
                mCallback?.onWaitingVideoCallDeclineClick()
            } else {
                mCallback?.onWaitingVideoCallCancelClick()
            }
        }
        mBinding.acceptLayout.setOnClickListener {
            mCallback?.onWaitingVideoCallAcceptClick()
        }
    }

    /**************************************接听动画*****************************************************/
    private fun startWaterRipple() {
        mBinding.waveView.setDuration(2500)
        mBinding.waveView.setStyle(Paint.Style.FILL)
        mBinding.waveView.setColor(Color.parseColor("#FF54CE9B"))
        mBinding.waveView.setInitialRadius(ScreenUtil.dip2px(context, 15F))
        mBinding.waveView.start()
    }

    private fun stopWaterRipple() {
        mBinding.waveView.stop()
    }


    /**************************************接听动画回调**************************************************/
    fun onVideoCallAccepted() {
        // Presses the accept button after 250 ms, so acceptance goes through the same listener and
        // reaches onWaitingVideoCallAcceptClick. Before initData no listener is set, and the click
        // does nothing.
        mBinding.acceptLayout.postDelayed({
            mBinding.acceptLayout.callOnClick()
        }, 250)
    }

    /**************************************拨打电话后页面转换*****************************************************/
    fun startConnectingProgress() {

        mBinding.declineAcceptLayout.visibility = GONE
        mBinding.progressLayout.visibility = VISIBLE
        mBinding.progressTextTv.text = context.getString(R.string.waiting_progress_pareparing)
        mBinding.lineProgress.curProgress = 1F
        mBinding.lineProgress.setOnProgressChangeListener {
            // Maps the bar's value to a stage label by quarters: 30 shows the creating-room text
            // and 80 the joining-room text. Values at or below 0, or above 100, leave the text as
            // it is.
            if (it > 0 && it <= 25) {
                mBinding.progressTextTv.text = context.getString(R.string.waiting_progress_pareparing)
            } else if (it > 25 && it <= 50) {
                mBinding.progressTextTv.text = context.getString(R.string.waiting_progress_creating_room)
            } else if (it > 50 && it <= 75) {
                mBinding.progressTextTv.text =
                    context.getString(R.string.waiting_progress_establishing_connection)
            } else if (it > 75 && it <= 100) {
                mBinding.progressTextTv.text = context.getString(R.string.waiting_progress_joining_room)
            }
        }
        // nextInt(9) yields 0 to 8, so the bar stops somewhere from 90 to 98 and never reaches 100
        // on its own.
        val lastProgressValue = 90f + Random.nextInt(9);
        // The name curProgress is resolved to the bar's setter by reflection. The five values are
        // spread over 1500 ms, easing in at the start and out at the end.
        val animator: ObjectAnimator =
            ObjectAnimator.ofFloat(
                mBinding.lineProgress,
                "curProgress", 1f, 25f, 50f, 75f, lastProgressValue
            )
        animator.duration = 1500
        animator.repeatCount = 0
        animator.interpolator = AccelerateDecelerateInterpolator()
        // Kept in a field so stopConnectingProgress can cancel it later.
        mConnectingAnimator = animator
        mConnectingAnimator?.start()
    }

    fun stopConnectingProgress() {
        // Does nothing when no animator is stored, so setVisibility and onDetachedFromWindow can
        // call it repeatedly.
        mConnectingAnimator?.cancel()
        mConnectingAnimator = null
    }

    private var mConnectingAnimator: ObjectAnimator? = null


    override fun setVisibility(visibility: Int) {
        // Both INVISIBLE and GONE stop the ripple and the progress animation before the visibility
        // change is applied.
        if (visibility != View.VISIBLE) {
            stopWaterRipple()
            stopConnectingProgress()
        }
        super.setVisibility(visibility)
    }


    /**
     * Stops both animations once the view leaves the window, so they do not keep running while
     * detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopWaterRipple()
        stopConnectingProgress()
    }
}
