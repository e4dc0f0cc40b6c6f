/*
 * Shows one page of gifts as cells with image, name, coin price and a background that follows each
 * item's checked flag. bindGiftData replaces the list and addGiftDatas appends to it, and both
 * redraw everything. Each bind also sets a click that passes that cell's item to the registered
 * OnGiftItemCallback.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.databinding.ItemGiftBinding

class GiftAdapter : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {

    /**
     * Optional; while it is null, clicks do nothing.
     */
    private var mOnItemCallback: OnGiftItemCallback? = null
    /**
     * The adapter's own list: incoming items are copied in with addAll, so later changes to a
     * caller's list are not shown until it is bound again.
     */
    private val mGiftDatas = mutableListOf<GiftDataBean>()

    fun setOnItemCallback(onItemCallback: OnGiftItemCallback?) {
        this.mOnItemCallback = onItemCallback
    }

    fun addGiftDatas(giftDatas: List<GiftDataBean>?) {
        // Null or empty input returns before notifying, so an empty append never triggers a
        // redraw.
        if (giftDatas.isNullOrEmpty()) return
        mGiftDatas.addAll(giftDatas)
        notifyDataSetChanged()
    }

    fun bindGiftData(giftDatas: List<GiftDataBean>?) {
        // Clearing first means a null or empty argument leaves an empty grid instead of the old
        // gifts, and the notify below still runs.
        mGiftDatas.clear()
        if (!giftDatas.isNullOrEmpty()) {
            mGiftDatas.addAll(giftDatas)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val bind = ItemGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GiftViewHolder(bind.root, bind)
    }

    override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
        val giftData = mGiftDatas[position]
        holder.bindData(giftData)
        // The listener is replaced on every bind, so a recycled cell reports the item now at this
        // position.
        holder.itemView.setOnClickListener {
            mOnItemCallback?.onGiftItemClick(giftData)
        }
    }

    override fun getItemCount() = mGiftDatas.size

    inner class GiftViewHolder(itemView: View, private val mItemGiftBinding: ItemGiftBinding) : RecyclerView.ViewHolder(itemView) {
        fun bindData(giftDataBean: GiftDataBean) {
            GlideLoadManager.getInstance().displayImageForView(mItemGiftBinding.giftIv, giftDataBean.image, R.drawable.ic_gift_placeholder)
            mItemGiftBinding.giftNameTv.text = giftDataBean.name
            mItemGiftBinding.giftPriceTv.text = giftDataBean.coins.toString()
            // Both branches set a background because holders are reused, and a checked background
            // would otherwise stay on an unchecked item.
            if (giftDataBean.checked) {
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.shape_gift_item_checked_bg)
            } else {
                mItemGiftBinding.giftLayout.setBackgroundResource(R.drawable.shape_gift_item_normal_bg)
            }

        }
    }

    interface OnGiftItemCallback {
        fun onGiftItemClick(giftData: GiftDataBean)
    }
}
