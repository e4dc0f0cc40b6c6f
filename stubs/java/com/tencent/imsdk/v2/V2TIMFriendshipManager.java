// Stand-in for the IM SDK (not its code): profiles through the friendship API; there are no friend lists here,
// so every asked user answers with its profile (empty for a user the server does not know).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    private final V2TIMManager client;

    V2TIMFriendshipManager(V2TIMManager client) {
        this.client = client;
    }

    public void getFriendsInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendInfoResult>> callback) {
        if (IMServer.offline(client, callback)) {
            return;
        }
        List<V2TIMFriendInfoResult> results = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = IMServer.users.get(id);
            results.add(new V2TIMFriendInfoResult(new V2TIMFriendInfo(info != null ? info : new V2TIMUserFullInfo())));
        }
        IMServer.ok(callback, results);
    }
}
