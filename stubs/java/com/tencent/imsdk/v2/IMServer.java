// Stand-in for the IM service (not its code): one in-memory server shared by every client in this process. Results and
// events reach clients on the main thread (Handler of the main looper); invitation time-outs run on the main looper's clock.
/*
 * Entry points for tests and runs that act as other users (not part of the SDK):
 *   IMServer.client(String userID): V2TIMManager - a new client, logged in as userID; it has the app client's API
 *       (fields messageManager, signalingManager, conversationManager, friendshipManager; joinGroup, quitGroup,
 *       addSimpleMsgListener, addIMSDKListener, getUsersInfo, logout).
 *   IMServer.setProfile(String userID, String nickName, String faceUrl, Map<String, byte[]> customInfo) - null keeps a
 *       field; custom info entries (e.g. "online", "vip", "level" as UTF-8 digits) are merged in.
 *   IMServer.kickOffline(String userID), IMServer.expireUserSig(String userID) - log that user's clients out and send them
 *       V2TIMSDKListener.onKickedOffline / onUserSigExpired.
 *   IMServer.reset() - forget every user, message, conversation, group and invitation; log every client out.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public final class IMServer {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NO_SUCH_INVITATION = 8010;
    static final int ERR_NOT_GROUP_MEMBER = 10007;
    static final int ERR_NO_SUCH_USER = 40006;

    static final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    static final Map<String, Set<String>> groups = new HashMap<>();
    private static final List<V2TIMManager> clients = new ArrayList<>();
    private static final Map<String, List<V2TIMMessage>> histories = new HashMap<>();
    private static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    // invitation id -> {inviter, invitee}
    private static final Map<String, String[]> invitations = new HashMap<>();
    private static long seq;

    private IMServer() {
    }

    public static V2TIMManager client(String userID) {
        V2TIMManager client = new V2TIMManager();
        login(client, userID);
        return client;
    }

    public static void setProfile(String userID, String nickName, String faceUrl, Map<String, byte[]> customInfo) {
        V2TIMUserFullInfo user = user(userID);
        if (nickName != null) {
            user.nickName = nickName;
        }
        if (faceUrl != null) {
            user.faceUrl = faceUrl;
        }
        if (customInfo != null) {
            user.customInfo.putAll(customInfo);
        }
    }

    public static void kickOffline(String userID) {
        endSessions(userID, true);
    }

    public static void expireUserSig(String userID) {
        endSessions(userID, false);
    }

    public static void reset() {
        for (V2TIMManager client : clients) {
            client.userID = null;
        }
        clients.clear();
        users.clear();
        groups.clear();
        histories.clear();
        conversations.clear();
        invitations.clear();
    }

    private static void endSessions(String userID, boolean kicked) {
        for (V2TIMManager client : online(userID)) {
            logout(client);
            post(() -> {
                for (V2TIMSDKListener listener : client.sdkListeners) {
                    if (kicked) {
                        listener.onKickedOffline();
                    } else {
                        listener.onUserSigExpired();
                    }
                }
            });
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) {
            post(() -> callback.onError(code, desc));
        }
    }

    static boolean offline(V2TIMManager client, V2TIMCallback callback) {
        if (client.userID != null) {
            return false;
        }
        fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        return true;
    }

    static boolean offline(V2TIMManager client, V2TIMValueCallback<?> callback) {
        if (client.userID != null) {
            return false;
        }
        fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
        return true;
    }

    static V2TIMUserFullInfo user(String userID) {
        return users.computeIfAbsent(userID, k -> new V2TIMUserFullInfo());
    }

    static void login(V2TIMManager client, String userID) {
        logout(client);
        client.userID = userID;
        user(userID);
        clients.add(client);
    }

    static void logout(V2TIMManager client) {
        clients.remove(client);
        client.userID = null;
    }

    private static List<V2TIMManager> online(String userID) {
        List<V2TIMManager> result = new ArrayList<>();
        for (V2TIMManager client : clients) {
            if (userID.equals(client.userID)) {
                result.add(client);
            }
        }
        return result;
    }

    // ---- messages

    static String send(V2TIMManager from, V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly,
                       V2TIMSendCallback<V2TIMMessage> callback) {
        if (offline(from, callback)) {
            return "";
        }
        Set<String> members = groupID == null ? null : groups.get(groupID);
        if (groupID != null && (members == null || !members.contains(from.userID))) {
            fail(callback, ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
            return "";
        }
        V2TIMUserFullInfo sender = users.get(from.userID);
        message.msgID = "msg-" + ++seq;
        message.seq = seq;
        message.sender = from.userID;
        message.nickName = sender.nickName;
        message.faceUrl = sender.faceUrl;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        ok(callback, message);
        if (groupID != null) {
            V2TIMGroupMemberInfo memberInfo = new V2TIMGroupMemberInfo(from.userID, sender.nickName, sender.faceUrl);
            for (String member : members) {
                if (!member.equals(from.userID)) {
                    for (V2TIMManager client : online(member)) {
                        deliver(client, message.viewedBy(member), memberInfo);
                    }
                }
            }
        } else {
            if (!onlineUserOnly) {
                histories.computeIfAbsent(pairKey(from.userID, receiver), k -> new ArrayList<>()).add(message);
                conversation(from.userID, receiver).lastMessage = message.viewedBy(from.userID);
                V2TIMConversation theirs = conversation(receiver, from.userID);
                theirs.lastMessage = message.viewedBy(receiver);
                theirs.unreadCount++;
                conversationsChanged(from.userID);
                conversationsChanged(receiver);
            }
            for (V2TIMManager client : online(receiver)) {
                deliver(client, message.viewedBy(receiver), null);
            }
        }
        return message.msgID;
    }

    private static void deliver(V2TIMManager client, V2TIMMessage message, V2TIMGroupMemberInfo groupSender) {
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : client.messageManager.listeners) {
                listener.onRecvNewMessage(message);
            }
            if (groupSender == null) {
                return;
            }
            for (V2TIMSimpleMsgListener listener : client.simpleMsgListeners) {
                if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    listener.onRecvGroupTextMessage(message.msgID, message.groupID, groupSender, message.text);
                } else if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    listener.onRecvGroupCustomMessage(message.msgID, message.groupID, groupSender, message.customElem.getData());
                }
            }
        });
    }

    static void history(V2TIMManager client, String peer, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (offline(client, callback)) {
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        // Returns every stored message of the pair, oldest first and with no paging; the SDK's C2C
        // history call pages by a count and lists the newest message first.
        for (V2TIMMessage message : histories.getOrDefault(pairKey(client.userID, peer), Collections.emptyList())) {
            result.add(message.viewedBy(client.userID));
        }
        ok(callback, result);
    }

    private static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + '\n' + b : b + '\n' + a;
    }

    // ---- conversations

    private static V2TIMConversation conversation(String owner, String peer) {
        return conversations.computeIfAbsent(owner, k -> new HashMap<>()).computeIfAbsent(peer, V2TIMConversation::new);
    }

    static List<V2TIMConversation> conversationsOf(String owner) {
        List<V2TIMConversation> result = new ArrayList<>();
        for (V2TIMConversation conversation : conversations.getOrDefault(owner, Collections.emptyMap()).values()) {
            if (conversation.lastMessage != null) {
                result.add(conversation);
            }
        }
        result.sort((a, b) -> Long.compare(b.lastMessage.seq, a.lastMessage.seq));
        return result;
    }

    /**
     * Each listener gets the owner's whole list of conversations that have a last message, and a
     * first message in a conversation never raises onNewConversation; the SDK raises
     * onNewConversation for new conversations and passes only the changed ones to
     * onConversationChanged.
     */
    private static void conversationsChanged(String owner) {
        for (V2TIMManager client : online(owner)) {
            post(() -> {
                List<V2TIMConversation> list = conversationsOf(owner);
                for (V2TIMConversationListener listener : client.conversationManager.listeners) {
                    listener.onConversationChanged(list);
                }
            });
        }
    }

    static void markRead(V2TIMManager client, String peer, V2TIMCallback callback) {
        if (offline(client, callback)) {
            return;
        }
        V2TIMConversation conversation = conversation(client.userID, peer);
        if (conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            conversationsChanged(client.userID);
        }
        ok(callback);
    }

    static void pin(V2TIMManager client, String peer, boolean pinned, V2TIMCallback callback) {
        if (offline(client, callback)) {
            return;
        }
        V2TIMConversation conversation = conversation(client.userID, peer);
        if (conversation.pinned != pinned) {
            conversation.pinned = pinned;
            conversationsChanged(client.userID);
        }
        ok(callback);
    }

    // ---- invitations

    private static void signal(String userID, Consumer<V2TIMSignalingListener> event) {
        for (V2TIMManager client : online(userID)) {
            post(() -> {
                for (V2TIMSignalingListener listener : client.signalingManager.listeners) {
                    event.accept(listener);
                }
            });
        }
    }

    static String invite(V2TIMManager from, String invitee, String data, int timeout, V2TIMCallback callback) {
        if (offline(from, callback)) {
            return "";
        }
        String inviteID = "invite-" + ++seq;
        String inviter = from.userID;
        String payload = data == null ? "" : data;
        ok(callback);
        // Only an invitation with a positive time-out is recorded, so one sent with 0 can never be
        // accepted, rejected or cancelled here; the SDK treats 0 as skipping the time-out check
        // and keeps the invitation open.
        if (timeout > 0) {
            String[] invitation = {inviter, invitee};
            invitations.put(inviteID, invitation);
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (invitations.remove(inviteID, invitation)) {
                    signal(inviter, l -> l.onInvitationTimeout(inviteID, new ArrayList<>(List.of(invitee))));
                    signal(invitee, l -> l.onInvitationTimeout(inviteID, new ArrayList<>(List.of(invitee))));
                }
            }, timeout * 1000L);
        }
        signal(invitee, l -> l.onReceiveNewInvitation(inviteID, inviter, null, new ArrayList<>(List.of(invitee)), payload));
        return inviteID;
    }

    static void answer(V2TIMManager from, String inviteID, String data, boolean accepted, V2TIMCallback callback) {
        if (offline(from, callback)) {
            return;
        }
        String[] invitation = invitations.get(inviteID);
        if (invitation == null || !invitation[1].equals(from.userID)) {
            fail(callback, ERR_NO_SUCH_INVITATION, "no open invitation " + inviteID + " for " + from.userID);
            return;
        }
        invitations.remove(inviteID);
        String invitee = from.userID;
        String payload = data == null ? "" : data;
        ok(callback);
        signal(invitation[0], l -> {
            if (accepted) {
                l.onInviteeAccepted(inviteID, invitee, payload);
            } else {
                l.onInviteeRejected(inviteID, invitee, payload);
            }
        });
    }

    static void cancel(V2TIMManager from, String inviteID, String data, V2TIMCallback callback) {
        if (offline(from, callback)) {
            return;
        }
        String[] invitation = invitations.get(inviteID);
        if (invitation == null || !invitation[0].equals(from.userID)) {
            fail(callback, ERR_NO_SUCH_INVITATION, "no open invitation " + inviteID + " from " + from.userID);
            return;
        }
        invitations.remove(inviteID);
        String payload = data == null ? "" : data;
        ok(callback);
        signal(invitation[1], l -> l.onInvitationCancelled(inviteID, invitation[0], payload));
    }
}
