/*
 * Shows a full-width dialog with no title, whose video call and chat buttons each dismiss it. The
 * countdown and chat texts are drawn underlined. onCreateView styles the window and inflates the
 * binding, then onViewCreated wires the buttons and looks up a CommonDialogCallback, first on the
 * target fragment and otherwise on the host activity. Both show helpers make the dialog
 * non-cancelable, so back presses and outside taps do not close it.
 */
package com.galrirex.livechat.ui.dialog

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galrirex.livechat.databinding.DialogMatchedBinding
import com.galrirex.livechat.ext.ViewExt

class MatchedDialog : DialogFragment(), View.OnClickListener {

    private var mBinding: DialogMatchedBinding? = null

    private var mDialogId: Int = 0
    private var mTopMargin: Int = 0

    private var mCallback: CommonDialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // No gravity is set, so the window keeps its default placement, and the empty
        // ColorDrawable makes its background transparent.
        dialog!!.window!!.apply {

            decorView.setPadding(0, 0, 0, 0)
            val attributes: WindowManager.LayoutParams? = this.attributes //获得窗口参数
            attributes?.width = LinearLayout.LayoutParams.MATCH_PARENT //设置窗口宽度
            attributes?.height = LinearLayout.LayoutParams.WRAP_CONTENT //设置窗口高度
            this.attributes = attributes //设置窗口参数
            this.setBackgroundDrawable(ColorDrawable())
        }

        mBinding = DialogMatchedBinding.inflate(inflater, container, false)

        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListenter()
        initData()
    }


    private fun initListenter() {

        mBinding!!.videoCallBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                dismissAllowingStateLoss()
            }

        })

        mBinding!!.chatBtn.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View) {
                dismissAllowingStateLoss()

            }

        })

        initCallbackListener()
    }

    private fun initData() {
        // Assigning the flags replaces any flags already on these views, leaving only
        // anti-aliasing and underline.
        mBinding!!.countdownTv.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
        mBinding!!.chatBtn.paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initCallbackListener() {
        // The target fragment takes precedence over the activity; a target that does not implement
        // the interface leaves mCallback null.
        if (targetFragment != null) {
            if (targetFragment is CommonDialogCallback) {
                mCallback = targetFragment as CommonDialogCallback
            }
        } else {
            if (activity is CommonDialogCallback) {
                mCallback = activity as CommonDialogCallback
            }
        }
    }



    override fun onClick(v: View) {

    }

    interface CommonDialogCallback {

        fun onCommonDialogConfirmClick(dialogId: Int)
        /**
         * The empty default body means an implementer only has to provide the confirm handler.
         */
        fun onCommonDialogCancelClick(dialogId: Int) {

        }
    }

    companion object {

        private const val PARAM_TOP_MARGIN = "param_top_margin"

        /**
         * 用于在Activity中显示弹窗。
         */
        fun showDialogInActivity(
            fm: FragmentManager,
            dialogTag: String?
        ) {
            val listDialogFragment = newInstance()
            // With isCancelable false, back presses and outside taps do not dismiss the dialog.
            listDialogFragment.isCancelable = false
            listDialogFragment.show(fm, dialogTag)
        }

        /**
         * 用于在Fragment中显示弹窗。
         */
        fun showDialogInFragment(
            fm: FragmentManager,
            fragment: androidx.fragment.app.Fragment,
            dialogTag: String?,
            targetRequestCode: Int
        ) {
            val listDialogFragment = newInstance()
            // Registering the fragment as the target lets initCallbackListener take the callback
            // from it; unlike the activity variant, the caller supplies the fragment manager.
            listDialogFragment.setTargetFragment(fragment, targetRequestCode)
            listDialogFragment.isCancelable = false
            listDialogFragment.show(fm, dialogTag)
        }

        fun newInstance(): MatchedDialog {
            val args = Bundle()
            val fragment = MatchedDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
