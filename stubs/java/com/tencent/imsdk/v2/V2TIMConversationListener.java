// Stand-in for the IM SDK (not its code): the client's conversation list changed (message, read mark, pin).
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
