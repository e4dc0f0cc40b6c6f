// Stand-in for the IM SDK (not its code): a user as seen through the friendship manager.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final V2TIMUserFullInfo userProfile;

    V2TIMFriendInfo(V2TIMUserFullInfo userProfile) {
        this.userProfile = userProfile;
    }

    public V2TIMUserFullInfo getUserProfile() {
        return userProfile;
    }
}
