// Stand-in for the IM UI kit (not its code): a face message; extra is its face key.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class FaceMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage message) {
        setExtra(new String(message.getFaceData(), StandardCharsets.UTF_8));
    }
}
