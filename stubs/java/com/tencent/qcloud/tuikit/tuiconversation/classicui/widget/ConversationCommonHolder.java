// Stand-in for the IM UI kit (not its code): a conversation row: avatar, name, last message (emoji shown), its time
// and the unread badge. Reads the ids conversation_icon, conversation_title, conversation_last_msg,
// conversation_time and conversation_unread of its layout.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.UnreadCountTextView;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.R;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.Date;

public class ConversationCommonHolder extends RecyclerView.ViewHolder {
    protected ConversationListAdapter mAdapter;
    protected ConversationIconView conversationIconView;
    protected TextView titleText;
    protected TextView messageText;
    protected TextView timelineText;
    protected UnreadCountTextView unreadText;

    public ConversationCommonHolder(View itemView) {
        super(itemView);
        conversationIconView = itemView.findViewById(R.id.conversation_icon);
        titleText = itemView.findViewById(R.id.conversation_title);
        messageText = itemView.findViewById(R.id.conversation_last_msg);
        timelineText = itemView.findViewById(R.id.conversation_time);
        unreadText = itemView.findViewById(R.id.conversation_unread);
    }

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    /** There is no forward picker here. */
    public void setForwardMode(boolean forwardMode) {
    }

    /** There is no folded group here. */
    public void setShowFoldedStyle(boolean showFoldedStyle) {
    }

    public void layoutViews(ConversationInfo conversation, int position) {
        titleText.setText(conversation.getTitle());
        V2TIMMessage last = conversation.getLastMessage();
        // Only the last message is shown here, whereas the kit's row shows the conversation's
        // draft in its place when one exists.
        FaceManager.handlerEmojiText(messageText, last == null ? "" : ChatMessageParser.parseMessage(last).onGetDisplayString(), false);
        timelineText.setText(last == null ? "" : DateTimeUtil.getTimeFormatText(new Date(conversation.getLastMessageTime() * 1000)));
        int unread = conversation.getUnRead();
        unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadText.setText(unread > 99 ? "99+" : String.valueOf(unread));
        conversationIconView.setRadius(mAdapter.getItemAvatarRadius());
        conversationIconView.setConversation(conversation);
    }
}
