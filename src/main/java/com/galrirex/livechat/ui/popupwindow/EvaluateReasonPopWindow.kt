/*
 * Shows a bottom-sheet list of evaluation reasons, turns the submit button on only while at least
 * one reason is checked, and passes the checked items to a callback. Construction inflates the
 * layout, sets size, focus and animation, and wires the submit click and list layout.
 * showAtLocation shows the popup, fills the title and adapter, then dims the host window to 0.3
 * alpha. dismiss restores the alpha that was read when the popup was built, so each show should be
 * paired with a dismiss.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.EvaluateReasonAdapter
import com.galrirex.livechat.bean.EvaluateReasonBean
import com.galrirex.livechat.databinding.PopupwindowEvaluateReasonBinding
import android.widget.PopupWindow

class EvaluateReasonPopWindow(val context: Context, private val mWindow: Window) :
    PopupWindow(context) {

    /**
     * Read only once, at construction; if the host window's alpha changes after that, dismiss
     * still puts back this older value.
     */
    private var mAlpha = mWindow.attributes.alpha

    private val mEvaluateReasonAdapter by lazy { EvaluateReasonAdapter() }

    private var mBinding: PopupwindowEvaluateReasonBinding

    var mEvaluateReasonPopWindowCallback: ((List<EvaluateReasonBean>) -> Unit)? = null

    init {
        mBinding = PopupwindowEvaluateReasonBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        height = context.resources.getDimension(R.dimen.dp_446).toInt()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        // An empty background is set so that, with outside touch on, a tap outside the popup or
        // the back key closes it.
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation

        initListener()
        initRecyclerView()
        // Runs before any data reaches the adapter, so the button starts in whatever state the
        // empty adapter reports.
        updateSubmitStatus()
    }

    private fun initListener() {
        mBinding.submitBtn.setOnClickListener {
            // The callback runs before dismiss(), so the dismiss listener already sees the submit.
            mEvaluateReasonPopWindowCallback?.invoke(mEvaluateReasonAdapter.getCheckedDatas())
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    fun showAtLocation(parent: View, title: String, datas: List<EvaluateReasonBean>) {
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)

        mBinding.titleTv.text = title
        // Called on every show, so the list, the check callback and the adapter binding are all
        // set again each time.
        initData(datas)

        val lp = mWindow.attributes
        lp.alpha = 0.3f
        mWindow.attributes = lp
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(0, context.resources.getDimension(R.dimen.dp_4).toInt(), false))
    }

    private fun initData(datas: List<EvaluateReasonBean>) {
        // The adapter gets a new ArrayList copy, not the caller's list.
        mEvaluateReasonAdapter.refreshData(ArrayList<EvaluateReasonBean>().apply {
            addAll(datas)
        })
        // Every check change recomputes the submit state, so it follows the current selection.
        mEvaluateReasonAdapter.mEvaluateReasonCheckedCallback = { _, _ ->
            updateSubmitStatus()
        }

        mBinding.recyclerView.adapter = mEvaluateReasonAdapter
    }

    private fun updateSubmitStatus() {
        if (mEvaluateReasonAdapter.hasChecked()) {
            // Only clickability and text colour change here; the button's enabled state is left as
            // it is.
            mBinding.submitBtn.isClickable = true
            mBinding.submitTv.setTextColor(ContextCompat.getColor(context, R.color.color_black_mirage))
        } else {
            mBinding.submitBtn.isClickable = false
            mBinding.submitTv.setTextColor(ContextCompat.getColor(context, R.color.color_white_percent_50))
        }
    }

}
