/*
 * Feeds the chat overlay of a video call, where new messages are appended one at a time through
 * addNewMessage. Each row shows the sender's avatar and nickname, then either a gift's name and
 * image or the text message passed through emoji handling.
 */
package com.galrirex.livechat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.databinding.ItemVideoCallChatListBinding
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class VideoCallChatListAdapter :
    AbsListAdapter<ChatDataBean, VideoCallChatListAdapter.ViewHolder>() {
    fun addNewMessage(chatDataBean: ChatDataBean) {
        mListData.add(chatDataBean)
        // The index is taken after the add, so size minus one is the new row; a list of 3 notifies
        // position 3.
        notifyItemInserted(mListData.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVideoCallChatListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mListData[position]
        loadImage(holder.binding.civAvatar, item.avatar)
        holder.binding.nicknameTv.text = item.nickname
        // A gift takes precedence over any text message on the same item.
        if (item.giftDataBean != null) {
            holder.binding.contentTv.text = item.giftDataBean!!.name
            GlideLoadManager.getInstance()
                .displayImageForView(holder.binding.giftCoverIv, item.giftDataBean!!.image)
            holder.binding.giftCoverIv.visibility = View.VISIBLE
        } else {
            holder.binding.contentTv.text = item.textMsg
            // The gift image is hidden explicitly because a recycled holder may still show one
            // from a gift row.
            holder.binding.giftCoverIv.visibility = View.GONE
            // The plain text is set first, then the same text goes to FaceManager's emoji handling
            // for this view.
            FaceManager.handlerEmojiText(holder.binding.contentTv, item.textMsg, false)
        }
    }

    inner class ViewHolder(val binding: ItemVideoCallChatListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
