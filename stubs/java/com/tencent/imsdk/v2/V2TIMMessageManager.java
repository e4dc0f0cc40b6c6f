// Stand-in for the IM SDK (not its code): makes messages and sends, reads and marks them through the in-memory IMServer.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMMessageManager {
    private final V2TIMManager client;
    final Set<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArraySet<>();

    V2TIMMessageManager(V2TIMManager client) {
        this.client = client;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.text = text;
        return message;
    }

    /** There is no offline push here, so the description and extension are not kept. */
    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /** The face group index is not kept: the face key in data names the face. */
    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        message.faceData = data;
        return message;
    }

    /** The sound file stays where it is: every client runs in this process. Duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND);
        message.soundPath = soundPath;
        message.soundDuration = duration;
        return message;
    }

    /**
     * To a user (receiver) or to a group (groupID). An onlineUserOnly message reaches the online clients and is
     * neither kept nor counted as unread. There is no priority or offline push here.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        return IMServer.send(client, message, receiver, groupID, onlineUserOnly, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMServer.markRead(client, userID, callback);
    }

    /** The whole kept history with the user, oldest first. */
    public void getC2CHistoryMessageList(String userID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.history(client, userID, callback);
    }
}
