/*
 * Shows banner images in a youth banner carousel and reports taps on them. The banner library
 * calls onCreateHolder to inflate an item layout, then onBindView, which loads the item's
 * bannerImage into photoIv and attaches a click handler that passes the item and its position to
 * mCallback.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.bean.BannerDataBean
import com.galrirex.livechat.databinding.ItemLiveHotBannerBinding
import com.galrirex.livechat.ext.ViewExt
import com.youth.banner.adapter.BannerAdapter

class LiveHotBannerAdapter(datas: List<BannerDataBean>) :
    BannerAdapter<BannerDataBean, LiveHotBannerAdapter.BannerViewHolder>(datas) {

    /**
     * Read when a tap happens, not when the item is bound, so it can be set or replaced after
     * binding; while it is null, taps do nothing.
     */
    var mCallback: ((item: BannerDataBean, position: Int) -> Unit)? = null

    inner class BannerViewHolder(val mBinding: ItemLiveHotBannerBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(data: BannerDataBean, position: Int) {
            GlideLoadManager.getInstance().displayImageForView(
                mBinding.photoIv,
                data.bannerImage
            )
            with(ViewExt) {
                itemView.click {
                    mCallback?.invoke(data, position)
                }
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding =
            ItemLiveHotBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: BannerDataBean,
        position: Int,
        size: Int
    ) {
        holder.bindData(data, position)
    }
}
