/*
 * Shows a bottom sheet for a video call in one of two modes: incoming, with accept, decline and a
 * ripple animation, or outgoing, with a waiting label and decline only. showAtLocation stores the
 * call data and direction, fills the views for that mode and dims the host window to 0.3 alpha.
 * dismiss stops the ripple and restores the alpha read at construction. Both buttons dismiss first
 * and then pass the stored data and direction to the callback interface. A button can only be
 * clicked after showAtLocation has set the lateinit call data.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.VideoCallDataBean
import com.galrirex.livechat.databinding.PopwindowIncomeVideoCallBinding
import com.galrirex.livechat.utils.ScreenUtil

class IncomeVideoCallPopupWindow(val context: Context, private val mWindow: Window) :
    PopupWindow(context) {

    private var mAlpha = mWindow.attributes.alpha

    /**
     * Set only in showAtLocation; a click handler that reads it earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVideoCallData: VideoCallDataBean

    private var mCallIn: Boolean = false

    private var mBinding: PopwindowIncomeVideoCallBinding

    var mIncomeVideoCallPopWindowCallback: IncomeVideoCallPopWindowCallback? = null

    init {
        mBinding = PopwindowIncomeVideoCallBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        height = context.resources.getDimension(R.dimen.dp_372).toInt()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Not focusable and not outside-touchable, so taps outside or the back key leave it open;
        // only the buttons or code calling dismiss close it.
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation

        initListener()
    }

    private fun initListener() {
        mBinding.declineLayout.setOnClickListener {
            dismiss()
            mIncomeVideoCallPopWindowCallback?.onDeclineClick(mVideoCallData, mCallIn)
        }
        mBinding.acceptLayout.setOnClickListener {
            dismiss()
            mIncomeVideoCallPopWindowCallback?.onAcceptClick(mVideoCallData, mCallIn)
        }
    }


    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        super.setOnDismissListener(onDismissListener)
    }

    override fun dismiss() {
        super.dismiss()
        // stop is called on every dismiss, including outgoing calls where the ripple was never
        // started.
        stopWaterRipple()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    fun showAtLocation(parent: View, videoCallDataBean: VideoCallDataBean, callIn: Boolean) {
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

        // mCallIn must be assigned before initData, which chooses the mode from it.
        mCallIn = callIn
        mVideoCallData = videoCallDataBean

        initData(videoCallDataBean)

        val lp = mWindow.attributes
        lp.alpha = 0.3f
        mWindow.attributes = lp
    }

    private fun initData(videoCallDataBean: VideoCallDataBean) {
        GlideLoadManager.getInstance().displayImageForView(mBinding.avatarCiv, videoCallDataBean.targetUserInfo.avatar)
        mBinding.nicknameTv.text = videoCallDataBean.targetUserInfo.nickName
        // Both branches set the visibility of the accept and decline-text views, so a popup shown
        // again in the other mode does not keep the old visibility.
        if (mCallIn) {
            mBinding.callTypeTv.text = context.getString(R.string.incoming_call)
            mBinding.acceptLayout.visibility = View.VISIBLE
            mBinding.declineTextTv.visibility = View.VISIBLE
            startWaterRipple()
        } else {
            mBinding.callTypeTv.text = context.getString(R.string.waitting_for_answer)
            mBinding.declineTextTv.visibility = View.GONE
            mBinding.acceptLayout.visibility = View.GONE
        }
    }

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

    /**
     * Both methods get the same data and direction that showAtLocation stored; the popup is
     * already dismissed when either method runs.
     */
    interface IncomeVideoCallPopWindowCallback {
        fun onAcceptClick(videoCallDataBean: VideoCallDataBean, callIn: Boolean)
        fun onDeclineClick(videoCallDataBean: VideoCallDataBean, callIn: Boolean)
    }
}
