// Stand-in for the IM SDK (not its code): one user's one-to-one conversation with a peer on the in-memory server.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    final String userID;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        V2TIMUserFullInfo user = IMServer.users.get(userID);
        return user == null || user.nickName == null || user.nickName.isEmpty() ? userID : user.nickName;
    }

    public String getFaceUrl() {
        V2TIMUserFullInfo user = IMServer.users.get(userID);
        return user == null ? null : user.faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
