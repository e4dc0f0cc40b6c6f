// Stand-in for the IM UI kit (not its code): a chat message as the kit shows it; subclasses read their element in
// onProcessMessage and leave their display text in extra.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class TUIMessageBean {
    private V2TIMMessage v2TIMMessage;
    private String extra;

    public void setCommonAttribute(V2TIMMessage message) {
        v2TIMMessage = message;
    }

    public abstract void onProcessMessage(V2TIMMessage message);

    public String onGetDisplayString() {
        return extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isSelf() {
        return v2TIMMessage.isSelf();
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage.getMsgID();
    }
}
