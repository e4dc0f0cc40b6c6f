/*
 * Lists nations in a bottom sheet RecyclerView and hands the tapped NationBean and its position to
 * a lambda, closing the sheet first. The constructor sets size, animation, the cancel button, the
 * layout manager and item spacing once. Each showAtLocation sets the title, marks the checked
 * nation, reloads the adapter and rebinds its click handler. Showing dims the host window to 0.3,
 * and dismiss restores the alpha read at construction.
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
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.adapter.SelectCountryAdapter
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.databinding.PopupwindowSelectCountryBinding

class SelectCountryPopupWindow : PopupWindow {

    private var mAlpha = 0f
    private val mWindow: Window
    private lateinit var mDatas: List<NationBean>
    private var mBinding: PopupwindowSelectCountryBinding
    val context: Context
    /**
     * The adapter is created on first use in initData and reused across shows, so each show
     * refreshes the same instance.
     */
    private val mCountryAdapter by lazy { SelectCountryAdapter() }

    /**
     * Called with the tapped nation and its adapter position, after the sheet has been dismissed.
     */
    var mProfileBasicPopupWindowCallback: ((NationBean, Int) -> Unit)? = null

    constructor(context: Context, mWindow: Window) : super(context) {
        this.context = context
        this.mWindow = mWindow
        mAlpha = mWindow.attributes.alpha
        mBinding = PopupwindowSelectCountryBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        height = context.resources.getDimension(R.dimen.dp_500).toInt()
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())
        animationStyle = R.style.ActionSheetDialogAnimation
        initListener()
        initRecyclerView()
    }

    private fun initListener() {
        mBinding.cancelTv.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        super.dismiss()
        val lp = mWindow.attributes
        lp.alpha = mAlpha
        mWindow.attributes = lp
    }

    fun showAtLocation(
        parent: View,
        title: String,
        datas: List<NationBean>,
        checkedNation: NationBean? = null
    ) {
        super.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        mBinding.titleTv.text = title
        mDatas = datas
        initData(datas, checkedNation)
        val lp = mWindow.attributes
        lp.alpha = 0.3f
        mWindow.attributes = lp
    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The decoration is added once per popup here, not per show, so repeated showAtLocation
        // calls do not stack extra spacing between items.
        mBinding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(
                0,
                context.resources.getDimension(R.dimen.dp_4).toInt(),
                false
            )
        )
    }

    private fun initData(datas: List<NationBean>, checkedNation: NationBean? = null) {
        // checkedNation is assigned before refreshData. When no nation is given, the default null
        // is passed through unchanged.
        mCountryAdapter.checkedNation = checkedNation
        mCountryAdapter.refreshData(datas)
        // The handler is replaced on every show. It dismisses before invoking the callback, so the
        // host window alpha is restored before the caller reacts.
        mCountryAdapter.mOnCountryItemClick = { country, position ->
            dismiss()
            mProfileBasicPopupWindowCallback?.invoke(country, position)
        }
        mBinding.recyclerView.adapter = mCountryAdapter
    }
}
