/*
 * Presents a titled wheel picker of strings in a bottom sheet and returns the chosen string and
 * its index through a lambda when the confirm button is tapped. While shown it dims the host
 * window to 0.3, and dismiss restores the alpha captured at construction. showAtLocation must run
 * before confirm, since it sets the lateinit list that the confirm handler indexes.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.PopupwindowProfileBasicBinding

class ProfileBasicPopupWindow : PopupWindow {

    private var mAlpha = 0f
    private val mWindow: Window
    private lateinit var mDatas: List<String>
    private var mBinding: PopupwindowProfileBasicBinding
    val context: Context

    /**
     * Receives the selected string and its position in the list passed to showAtLocation.
     */
    var mProfileBasicPopupWindowCallback: ((String, Int) -> Unit)? = null

    constructor(
        context: Context, mWindow: Window,
        confirmText: String = context.getString(R.string.app_done)
    ) : super(context) {
        this.context = context
        this.mWindow = mWindow
        mAlpha = mWindow.attributes.alpha
        mBinding = PopupwindowProfileBasicBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        height = context.resources.getDimension(R.dimen.dp_280).toInt()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation
        mBinding.doneTv.text = confirmText
        initListener()
    }

    private fun initListener() {
        mBinding.cancelTv.setOnClickListener { dismiss() }
        mBinding.doneTv.setOnClickListener {
            dismiss()
            // The wheel position is read after dismiss and indexes the same list that was handed
            // to the picker, so string and index always agree.
            val wheelPosition = mBinding.wheelPicker.currentItemPosition
            mProfileBasicPopupWindowCallback?.invoke(mDatas[wheelPosition], wheelPosition)
        }
    }

    override fun dismiss() {
        super.dismiss()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    fun showAtLocation(parent: View, title: String, datas: List<String>, selectValue: String?) {
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mBinding.titleTv.text = title
        mDatas = datas
        initData(datas, selectValue)
        val lp = mWindow.attributes
        lp.alpha = 0.3f
        mWindow.attributes = lp
    }

    private fun initData(datas: List<String>, selectValue: String?) {
        // Index 0 is kept when selectValue is null or not found. The loop does not stop on a
        // match, so the last equal entry wins: ["A","B","A"] with "A" selects 2.
        var selectIndex = 0
        if (selectValue != null) {
            datas.forEachIndexed { index, s ->
                if (selectValue == s) {
                    selectIndex = index
                }
            }
        }
        mBinding.wheelPicker.setData(datas)
        // The selection is posted to the picker and applied 200 ms after setData, not in the same
        // pass.
        mBinding.wheelPicker.postDelayed({
            mBinding.wheelPicker.setSelectedItemPosition(selectIndex)
        }, 200)
    }
}
