/*
 * Shows a bottom sheet of language tags for multi-select and reports the chosen LanguageBean
 * items. showAtLocation has to run first: it builds the tag adapter with preselected positions,
 * binds it to the flow layout and dims the host window to 30% alpha. Cancel and Done both dismiss,
 * which restores the alpha saved at construction. Done also maps the selected positions back to
 * beans for the callback.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.Window
import android.widget.PopupWindow
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.LanguageTagAdapter
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.databinding.PopupwindowSelectLanguagesBinding

class SelectLanguagesPopupWindow(
    val context: Context,
    private val mWindow: Window,
    confirmText: String = context.getString(R.string.app_done)
) : PopupWindow(context) {
    /**
     * Receives the selected languages when Done is tapped; if it is null, the choice is dropped.
     */
    var mLanguagePopupWindowCallback:((MutableList<LanguageBean>)->Unit)? = null
    private var mLanguageTagAdapter: LanguageTagAdapter? = null
    private var mDatas:MutableList<LanguageBean>? = null
    /**
     * Window alpha is read once at construction, and dismiss writes this value back to undo the
     * dimming from showAtLocation.
     */
    private var mAlpha: Float = mWindow.attributes.alpha
    private val mBinding: PopupwindowSelectLanguagesBinding =
        PopupwindowSelectLanguagesBinding.inflate(LayoutInflater.from(context), null, false)
    init {
        contentView = mBinding.root

        height = context.resources.getDimension(R.dimen.dp_288).toInt()
        width = LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        // A non-null background lets outside touches dismiss the popup on older platform versions.
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation

        mBinding.doneTv.text = confirmText
        initListener()
    }

    private fun initListener() {
        mBinding.cancelTv.setOnClickListener {
            this.dismiss()
        }
        mBinding.doneTv.setOnClickListener {
            this.dismiss()
            // Selected positions are indexes into the list given to showAtLocation, and the
            // adapter built there turns each one back into its bean.
            val selectedList = mBinding.languageFlowLayout.selectedList
            val languages = mutableListOf<LanguageBean>()
            selectedList.forEach() {
                val item = mLanguageTagAdapter!!.getItem(it)
                languages.add(item)
            }
            mLanguagePopupWindowCallback?.invoke(languages)
        }
    }

    override fun dismiss() {
        super.dismiss()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    /**
     * Anchors the sheet to the bottom of parent at full width, then binds the title and tags and
     * dims the host window.
     */
    fun showAtLocation(parent: View, title:String?, datas:List<LanguageBean>, selectValues: MutableList<LanguageBean>?) {
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mBinding.titleTv.text = title
        val values = mutableListOf<LanguageBean>()
        values.addAll(datas)
        this.mDatas = values
        initData(datas, selectValues)

        val lp = mWindow.attributes
        lp.alpha = 0.30f
        mWindow.attributes = lp

    }

    /**
     * Matches selected beans to tag positions by id. For example, data ids [5, 7, 9] with selected
     * ids [9] give {2}. The set drops repeated positions.
     */
    private fun initData(datas:List<LanguageBean>, selectValues: MutableList<LanguageBean>?) {
        mLanguageTagAdapter = LanguageTagAdapter(datas)
        if(selectValues != null && selectValues.isNotEmpty()) {
            val selectedList = mutableSetOf<Int>()
            selectValues.forEach() { selected ->
                datas.forEachIndexed() { index, element ->
                    if(selected.id == element.id)
                        selectedList.add(index)
                }
            }
            mLanguageTagAdapter!!.setSelectedList(selectedList)
        } else {
            mLanguageTagAdapter!!.setSelectedList(mutableSetOf<Int>(0))
        }

        mBinding.languageFlowLayout.adapter = mLanguageTagAdapter
    }
}
