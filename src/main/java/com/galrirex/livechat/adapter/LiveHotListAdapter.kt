/*
 * Binds live room entries from AbsListAdapter's mListData into hot-list rows, showing the cover,
 * hot point and title, and passes row taps to mLiveRoomItemCallback. The isPrivateTab flag is read
 * on every bind and decides which tag icon ivPrivateTag shows for a given privateListState, so
 * changing it only affects rows bound afterwards.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.LiveRoomBean
import com.galrirex.livechat.databinding.ItemLiveHotBinding
import com.galrirex.livechat.ext.ViewExt

/// 热门直播
class LiveHotListAdapter : AbsListAdapter<LiveRoomBean, LiveHotListAdapter.ViewHolder>() {

    var mLiveRoomItemCallback: ((item: LiveRoomBean, position: Int) -> Unit)? = null

    /**
     * The property setter and this function both take a two-argument function type, so without the
     * JvmName they would have the same JVM signature; Java callers see this one as
     * setLiveRoomItemCallback.
     */
    @JvmName("setLiveRoomItemCallback")
    fun setMLiveRoomItemCallback(callback: (item: LiveRoomBean, position: Int) -> Unit) { mLiveRoomItemCallback = callback }

    /// 是否是私密直播
    var isPrivateTab = false

    inner class ViewHolder(val mBinding: ItemLiveHotBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bindData(liveRoomBean: LiveRoomBean, position: Int) {
            GlideLoadManager.getInstance().displayImageForView(
                mBinding.coverIv,
                liveRoomBean.liveCover,
                R.drawable.ic_hot_list_placeholder
            )
            mBinding.liveHotTv.text = liveRoomBean.liveHotPoint.toString()
            mBinding.liveTitleTv.text = liveRoomBean.liveShowName
            with(ViewExt) {
                itemView.click {
                    // 回调
                    mLiveRoomItemCallback?.invoke(liveRoomBean, position)
                }
            }

            // On the private tab the tag is always shown: state 2 gives icon_ready_start, and any
            // other state, 0 included, gives icon_performing. On other tabs, states 1 and 2 both
            // give icon_private and any other state hides the tag. Every branch sets visibility,
            // so a recycled row never keeps the previous room's tag.
            if (isPrivateTab) {
                mBinding.ivPrivateTag.visibility = View.VISIBLE
                mBinding.ivPrivateTag.setImageResource(
                    if (liveRoomBean.privateListState == 2) {
                        R.mipmap.icon_ready_start
                    } else {
                        R.mipmap.icon_performing
                    }
                )
            } else {
                if (liveRoomBean.privateListState == 1 || liveRoomBean.privateListState ==2) {
                    mBinding.ivPrivateTag.visibility = View.VISIBLE
                    mBinding.ivPrivateTag.setImageResource(
                        R.mipmap.icon_private
                    )
                } else {
                    mBinding.ivPrivateTag.visibility = View.GONE
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLiveHotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position passed here is stored in the row's click handler and is reported as it was
        // at bind time.
        holder.bindData(mListData[position], position)
    }

}
