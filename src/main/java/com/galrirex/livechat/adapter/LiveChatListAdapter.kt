/*
 * Renders live chat lines as "nickname:message" with a coloured nickname and a level badge.
 * addNewMessage appends to the base list and notifies only that one insert, so existing rows are
 * not rebound. onBindViewHolder builds the styled text, sets it on the view, then passes the same
 * view and builder to FaceManager.
 */
package com.galrirex.livechat.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.basemodule.adapter.AbsListAdapter
import com.galrirex.livechat.bean.ChatDataBean
import com.galrirex.livechat.databinding.ItemLiveChatListBinding
import com.galrirex.livechat.utils.LevelColorUtils
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class LiveChatListAdapter : AbsListAdapter<ChatDataBean, LiveChatListAdapter.ViewHolder>() {

    /**
     * The notified index is taken after the add. For example, a list of 4 grows to 5 and position
     * 4 is reported as inserted.
     */
    fun addNewMessage(chatDataBean: ChatDataBean) {
        getMListData().add(chatDataBean)
        notifyItemInserted(getMListData().size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLiveChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = getMListData().get(position)
        // The badge colour depends on both level and role, not level alone.
        holder.binding.levelLayout.setLayoutBackground(LevelColorUtils.getColor(holder.itemView.context, bean.level, bean.role))
        holder.binding.levelTv.text = "LV" + bean.level;
        // The colon belongs to the nickname part, so the coloured range covers it. For example,
        // "Ann" becomes "Ann:", the span covers indexes 0 to 4, and the message text stays
        // uncoloured.
        val nickname = bean.nickname + ":"
        val textMsg = bean.textMsg
        val builder = SpannableStringBuilder(nickname + textMsg)
        // Highlight the nickname prefix
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFFD025")),
            0,
            nickname.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.contentTv.text = builder
        // Called after the text is set and given the same builder, so it works on text that
        // already carries the nickname span.
        FaceManager.handlerEmojiText(holder.binding.contentTv, builder, false);
    }

    inner class ViewHolder(val binding: ItemLiveChatListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
