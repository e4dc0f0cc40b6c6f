/*
 * Feeds a banner with photo URLs or paths. The base BannerAdapter takes the list and calls
 * onCreateHolder and onBindView. Each page inflates the hot-banner item layout and loads one
 * string into its image view through GlideLoadManager.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.databinding.ItemLiveHotBannerBinding
import com.youth.banner.adapter.BannerAdapter

class AnchorPhotoAdapter(datas: List<String>) : BannerAdapter<String, AnchorPhotoAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = ItemLiveHotBannerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    /**
     * Binding is delegated to the holder; the banner supplies the item, its position and the total
     * size.
     */
    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        holder.bindData(data, position)
    }

    /**
     * Inner holder that keeps the item binding, so bindData can reach photoIv directly.
     */
    inner class BannerViewHolder(val mBinding: ItemLiveHotBannerBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bindData(data: String, position: Int) {
            // Loads the image at data into photoIv, passing ic_slide_card_placeholder as the
            // drawable resource for the loader to use.
            GlideLoadManager.getInstance().displayImageForView(
                mBinding.photoIv, data, R.drawable.ic_slide_card_placeholder
            )
        }
    }
}
