// Stand-in for the IM UI kit (not its code): a row of the conversation list, taken from the SDK's conversation.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final List<Object> iconUrlList = new ArrayList<>();
    private final V2TIMMessage lastMessage;
    private final int unRead;
    private final boolean top;

    public ConversationInfo(V2TIMConversation conversation) {
        id = conversation.getUserID();
        title = conversation.getShowName();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) {
            iconUrlList.add(conversation.getFaceUrl());
        }
        lastMessage = conversation.getLastMessage();
        unRead = conversation.getUnreadCount();
        top = conversation.isPinned();
    }

    /** The peer's user id. */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<Object> getIconUrlList() {
        return iconUrlList;
    }

    /** Only one-to-one conversations are listed here. */
    public boolean isGroup() {
        return false;
    }

    /** Drafts are not kept here. */
    public String getDraft() {
        return null;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Seconds since the epoch. */
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getTimestamp();
    }

    public int getUnRead() {
        return unRead;
    }

    public boolean isTop() {
        return top;
    }
}
