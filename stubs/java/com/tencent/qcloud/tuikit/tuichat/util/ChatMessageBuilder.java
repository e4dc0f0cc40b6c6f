// Stand-in for the IM UI kit (not its code): builds the beans of messages the user sends, on the app's IM client.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.nio.charset.StandardCharsets;

public final class ChatMessageBuilder {
    private ChatMessageBuilder() {
    }

    public static TUIMessageBean buildTextMessage(String text) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    public static TUIMessageBean buildFaceMessage(int groupIndex, String faceKey) {
        return ChatMessageParser.parseMessage(
                V2TIMManager.getMessageManager().createFaceMessage(groupIndex, faceKey.getBytes(StandardCharsets.UTF_8)));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, extension));
    }

    /** duration in milliseconds, as AudioRecorder measures it; the message keeps whole seconds. */
    public static TUIMessageBean buildAudioMessage(String path, int duration) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createSoundMessage(path, duration / 1000));
    }
}
