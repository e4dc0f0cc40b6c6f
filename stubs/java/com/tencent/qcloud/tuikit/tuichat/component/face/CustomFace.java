// Stand-in for the IM UI kit (not its code): a face of the custom group, sent on its own as a face message.
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class CustomFace extends Emoji {
    CustomFace(String faceKey, String text) {
        super(faceKey, text);
    }
}
