/*
 * Shows a narrow dropdown of gift-quantity strings above an anchor view, highlights the current
 * default, and reports the tapped value. Width comes from the dp_80 dimension, and height stays at
 * the PopupWindow default. showAtLocation places the window with showAsDropDown and a negative y
 * offset based on the item count, then stores the list and binds it. The inner adapter colours
 * each row by comparing it with defaultNum and gives it a debounced click that closes the popup
 * and invokes the callback.
 */
package com.galrirex.livechat.ui.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ItemGiftNumBinding
import com.galrirex.livechat.databinding.PopupwindowGiftNumBinding
import com.galrirex.livechat.ext.ViewExt

@Suppress("DEPRECATION")
class GiftNumPopupWindow(val context: Context) : PopupWindow(context) {

    private val mGiftNumberAdapter: GiftNumberAdapter by lazy {GiftNumberAdapter()}

    private lateinit var mDatas : List<String>

    private var mBinding: PopupwindowGiftNumBinding

    var mGiftNumberPopupWindowCallback: ((String) -> Unit)? = null

    init {
        mBinding = PopupwindowGiftNumBinding.inflate(LayoutInflater.from(context), null, false)
        contentView = mBinding.root
        width = context.resources.getDimension(R.dimen.dp_80).toInt()
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable())

        initListener()
        initRecyclerView()
    }

    override fun dismiss() {
        super.dismiss()
    }

    fun showAtLocation(parent: View, defaultNum: String, datas: List<String>) {
        // Negative y offset lifts the list above the anchor: items plus spacing, the anchor itself and one extra item height
        super.showAsDropDown(parent,0, -(datas.size * context.resources.getDimension(R.dimen.dp_34).toInt() + (datas.size * context.resources.getDimension(R.dimen.dp_4).toInt())+  (parent.measuredHeight) + context.resources.getDimension(R.dimen.dp_34).toInt()), Gravity.START)

        mDatas = datas
        initData(defaultNum, datas)
    }

    private fun initListener() {

    }

    private fun initRecyclerView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(0, context.resources.getDimension(R.dimen.dp_4).toInt(), false))
    }

    private fun initData(defaultNum: String, datas: List<String>) {
        mBinding.recyclerView.adapter = mGiftNumberAdapter
        // defaultNum is set before refreshData, so rows bound from the new data are compared with
        // the new default.
        mGiftNumberAdapter.defaultNum = defaultNum
        mGiftNumberAdapter.refreshData(datas)
    }

    /**
     * With defaultNum null, no item equals it and every row is drawn white.
     */
    private inner class GiftNumberAdapter(var defaultNum: String? = null) : AbsListAdapter<String, GiftNumberAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ItemGiftNumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindData(mListData[position])
        }

        inner class ViewHolder(val binding: ItemGiftNumBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bindData(item: String) {
                binding.numTv.text = item
                // Strings are compared by content, so duplicate entries that match the default are
                // all highlighted.
                if (item == defaultNum) {
                    binding.numTv.setTextColor(ContextCompat.getColor(context, R.color.color_bright_turquoise))
                } else {
                    binding.numTv.setTextColor(ContextCompat.getColor(context, R.color.color_white))
                }
                // A new listener is set on every bind, which replaces the one a recycled holder
                // had and captures this row's item.
                binding.root.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
                    override fun onDebouncingClick(v: View) {
                        // The popup is already dismissed when the callback runs, so the callback
                        // can open other UI without this window on top.
                        dismiss()
                        mGiftNumberPopupWindowCallback?.invoke(item)
                    }

                })
            }
        }
    }
}
