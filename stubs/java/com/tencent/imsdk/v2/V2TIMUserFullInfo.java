// Stand-in for the IM SDK (not its code): a user's profile on the in-memory server (IMServer.setProfile writes it).
package com.tencent.imsdk.v2;

import java.util.HashMap;

public class V2TIMUserFullInfo {
    String nickName;
    String faceUrl;
    final HashMap<String, byte[]> customInfo = new HashMap<>();

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public HashMap<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
