/*
 * Lists audience members, each with an avatar, nickname and level badge. Rows are taken by
 * position from the list that AbsListAdapter exposes through getMListData. Each bind sets the
 * row's views and click listener, and a click passes that row's bean to mOnItemClickListener.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.bean.LiveRankAudienceBean
import com.galrirex.livechat.databinding.ItemAudienceListBinding
import com.galrirex.livechat.utils.LevelColorUtils

class LiveAudienceListAdapter : AbsListAdapter<LiveRankAudienceBean, LiveAudienceListAdapter.ViewHolder>() {

    /**
     * Read when the click happens, so it can be set or swapped after rows are shown; while it is
     * null, clicks have no effect.
     */
    var mOnItemClickListener:((LiveRankAudienceBean)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemAudienceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row is read by position straight from the base list, so that list and the count the
        // RecyclerView was notified of must agree.
        holder.bindData(getMListData()[position], position)
    }

    inner class ViewHolder (val binding: ItemAudienceListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(liveRankAudienceBean: LiveRankAudienceBean, position: Int) {
            GlideLoadManager.getInstance().displayImageForView(binding.avatarCiv, liveRankAudienceBean.avatar);
            binding.nicknameTv.text = liveRankAudienceBean.nickName
            // The badge colour comes from LevelColorUtils for this level, with 1 as the third
            // argument, whereas the chat list passes the sender's role.
            binding.levelLayout.setLayoutBackground(LevelColorUtils.getColor(itemView.context, liveRankAudienceBean.level, 1));
            // For example, level 12 shows as "LV12".
            binding.levelTv.text = "LV" + liveRankAudienceBean.level
            // Set again on every bind, so a recycled row reports its current bean rather than the
            // one it showed before.
            itemView.setOnClickListener {
                mOnItemClickListener?.invoke(liveRankAudienceBean);
            }
        }
    }
}
