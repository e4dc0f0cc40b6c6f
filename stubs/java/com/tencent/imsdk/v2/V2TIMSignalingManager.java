// Stand-in for the IM SDK (not its code): one-to-one invitations through the in-memory IMServer.
package com.tencent.imsdk.v2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMSignalingManager {
    private final V2TIMManager client;
    final Set<V2TIMSignalingListener> listeners = new CopyOnWriteArraySet<>();

    V2TIMSignalingManager(V2TIMManager client) {
        this.client = client;
    }

    public void addSignalingListener(V2TIMSignalingListener listener) {
        listeners.add(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reaches the invitee's online clients only. With timeout 0 the invitation is a one-shot signal that is not
     * kept; otherwise it times out after that many seconds unless accepted, rejected or cancelled first.
     */
    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        return IMServer.invite(client, invitee, data, timeout, callback);
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        IMServer.answer(client, inviteID, data, true, callback);
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        IMServer.answer(client, inviteID, data, false, callback);
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        IMServer.cancel(client, inviteID, data, callback);
    }
}
