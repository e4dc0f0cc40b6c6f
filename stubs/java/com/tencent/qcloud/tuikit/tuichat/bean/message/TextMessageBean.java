// Stand-in for the IM UI kit (not its code): a text message; extra is its text.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage message) {
        setExtra(message.getText());
    }
}
