// Stand-in for the IM SDK (not its code): the client's one-to-one conversations on the in-memory IMServer.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMConversationManager {
    private final V2TIMManager client;
    final Set<V2TIMConversationListener> listeners = new CopyOnWriteArraySet<>();

    V2TIMConversationManager(V2TIMManager client) {
        this.client = client;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    /** Every conversation with a message, the latest first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        if (!IMServer.offline(client, callback)) {
            IMServer.ok(callback, IMServer.conversationsOf(client.userID));
        }
    }

    public void pinConversation(String userID, boolean isPinned, V2TIMCallback callback) {
        IMServer.pin(client, userID, isPinned, callback);
    }
}
