/*
 * Shows followed users with a follow or unfollow button per row. Rows come from mListData, and
 * bindData sets the avatar, nickname and which button is visible. Button taps are forwarded with
 * the bean and its bind-time position to mOnFollowListItemCallback. The adapter changes no follow
 * state itself, so the caller must update the bean and refresh the row.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.bean.FollowUserBean
import com.galrirex.livechat.databinding.ItemFollowListBinding
import com.galrirex.livechat.ext.ViewExt.click

class FollowListAdapter : AbsListAdapter<FollowUserBean, FollowListAdapter.ViewHolder>() {

    /**
     * Optional listener; if it is null, button taps do nothing.
     */
    var mOnFollowListItemCallback: OnFollowListItemCallback? = null

    interface OnFollowListItemCallback {
        fun onAddFollowClick(followUserBean: FollowUserBean, position: Int)
        fun onUnFollowClick(followUserBean: FollowUserBean, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFollowListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(mListData[position], position)
    }

    inner class ViewHolder(val binding: ItemFollowListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(followUserBean: FollowUserBean, position: Int) {
            binding.apply {
                loadImage(avatarCiv, followUserBean.avatar)
                nicknameTv.text = followUserBean.nickname
                // isFollow 1 hides add and shows unfollow, and 0 does the reverse; any other value
                // leaves both visible. isInvisible keeps the hidden button's space, so the row
                // layout does not shift.
                addFollowBtn.isInvisible = followUserBean.isFollow == 1
                unfollowBtn.isInvisible = followUserBean.isFollow == 0
                // Listeners are set again on each bind, so a recycled holder reports the bean and
                // position it was last bound to.
                addFollowBtn.click {
                    mOnFollowListItemCallback?.onAddFollowClick(followUserBean, position)
                }
                unfollowBtn.click {
                    mOnFollowListItemCallback?.onUnFollowClick(followUserBean, position)
                }
            }
        }
    }
}
