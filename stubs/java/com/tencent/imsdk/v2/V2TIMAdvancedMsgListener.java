// Stand-in for the IM SDK (not its code): every one-to-one or group message that reaches a client.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
