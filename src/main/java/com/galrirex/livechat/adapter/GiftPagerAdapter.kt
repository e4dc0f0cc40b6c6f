/*
 * Pages a fixed list of gift pages, each shown as a three-column vertical grid with its own
 * GiftAdapter. Each page holder builds its grid once when it is created, and each bind replaces
 * that grid's contents with the page's gifts. Clicks in any inner grid go through the holder's
 * relay to the single callback set on this adapter, so one listener covers all pages.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.utils.ItemSpacingDecoration
import com.galrirex.livechat.adapter.GiftAdapter.OnGiftItemCallback
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.databinding.ItemPageGiftListBinding
import com.galrirex.livechat.utils.ScreenUtil

/**
 * The outer list gives the page order and each inner list holds one page's gifts. The list is kept
 * as given, and the item count follows its size.
 */
class GiftPagerAdapter constructor(private val mGiftPageDatas: List<List<GiftDataBean>>) : RecyclerView.Adapter<GiftPagerAdapter.GiftPagerViewHolder>() {

    /**
     * It is read when a click happens, not when a holder is created, so setting it after pages
     * exist still works.
     */
    private var mOnGiftItemCallback: OnGiftItemCallback? = null

    fun setOnGiftItemCallback(onGiftItemCallback: OnGiftItemCallback?) {
        this.mOnGiftItemCallback = onGiftItemCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftPagerViewHolder {
        val giftListBinding = ItemPageGiftListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftPagerViewHolder(giftListBinding)
    }

    override fun onBindViewHolder(holder: GiftPagerViewHolder, position: Int) {
        val giftDatas = mGiftPageDatas[position]
        holder.bindGiftData(giftDatas)
    }

    override fun getItemCount() = mGiftPageDatas.size

    inner class GiftPagerViewHolder(var mBinding: ItemPageGiftListBinding) : RecyclerView.ViewHolder(mBinding.root) {

        var mGiftAdapter: GiftAdapter? = null

        /**
         * This runs during construction, so the inner adapter exists before any bind calls
         * bindGiftData.
         */
        init {
            initGiftData()
        }

        private fun initGiftData() {
            mBinding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 3, LinearLayoutManager.VERTICAL, false)
            // Uses 8 dp spacing on both axes, converted to pixels. It is added only once per
            // holder because init runs once, so reused holders do not stack spacing.
            mBinding.recyclerView.addItemDecoration(ItemSpacingDecoration(ScreenUtil.dip2px(itemView.context, 8f), ScreenUtil.dip2px(itemView.context, 8f), false))
            mGiftAdapter = GiftAdapter()
            mBinding.recyclerView.adapter = mGiftAdapter
            mBinding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            // As an inner class, the relay reads the enclosing adapter's current callback on each
            // click.
            mGiftAdapter?.setOnItemCallback(object : OnGiftItemCallback {
                override fun onGiftItemClick(giftData: GiftDataBean) {
                    mOnGiftItemCallback?.onGiftItemClick(giftData)
                }
            })
        }

        fun bindGiftData(giftDatas: List<GiftDataBean>) {
            // The grid is replaced, not appended to, so a holder reused from another page shows
            // only this page's gifts.
            mGiftAdapter!!.bindGiftData(giftDatas)
        }
    }

}
