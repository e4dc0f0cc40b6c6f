// Stand-in for the IM SDK (not its code): one client of the in-memory IMServer. getInstance() is the app's client;
// IMServer.client(userID) makes more clients (other users) that use the same API through the public manager fields.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();

    String userID;
    final Set<V2TIMSDKListener> sdkListeners = new CopyOnWriteArraySet<>();
    final Set<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArraySet<>();
    public final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    public final V2TIMSignalingManager signalingManager = new V2TIMSignalingManager(this);
    public final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);
    public final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return instance.messageManager;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return instance.signalingManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return instance.friendshipManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return instance.conversationManager;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Any non-empty user id logs in; the user sig is not checked, there is no sig service here. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            IMServer.fail(callback, IMServer.ERR_INVALID_PARAMETERS, "empty user id");
            return;
        }
        IMServer.login(this, userID);
        IMServer.ok(callback);
    }

    public void logout(V2TIMCallback callback) {
        IMServer.logout(this);
        IMServer.ok(callback);
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        return userID;
    }

    /** A group exists once someone joins it. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (!IMServer.offline(this, callback)) {
            IMServer.groups.computeIfAbsent(groupID, k -> new java.util.LinkedHashSet<>()).add(userID);
            IMServer.ok(callback);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        if (IMServer.offline(this, callback)) {
            return;
        }
        Set<String> members = IMServer.groups.get(groupID);
        if (members == null || !members.remove(userID)) {
            IMServer.fail(callback, IMServer.ERR_NOT_GROUP_MEMBER, "not a member of " + groupID);
        } else {
            IMServer.ok(callback);
        }
    }

    /** Fails if one of the users never logged in and has no profile. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (IMServer.offline(this, callback)) {
            return;
        }
        List<V2TIMUserFullInfo> infos = new java.util.ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = IMServer.users.get(id);
            if (info == null) {
                IMServer.fail(callback, IMServer.ERR_NO_SUCH_USER, "no such user: " + id);
                return;
            }
            infos.add(info);
        }
        IMServer.ok(callback, infos);
    }
}
