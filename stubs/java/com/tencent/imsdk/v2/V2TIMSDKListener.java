// Stand-in for the IM SDK (not its code): session events of a client (IMServer.kickOffline / expireUserSig send them).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
