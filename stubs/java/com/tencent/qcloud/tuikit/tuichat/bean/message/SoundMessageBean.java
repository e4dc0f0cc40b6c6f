// Stand-in for the IM UI kit (not its code): a voice message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class SoundMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage message) {
        setExtra("[Voice]");
    }
}
