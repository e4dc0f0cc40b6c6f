// Stand-in for the IM UI kit (not its code): an emoji, its face key (e.g. "[smile]") and the Unicode text shown for it.
package com.tencent.qcloud.tuikit.tuichat.component.face;

public class Emoji {
    private final String faceKey;
    private final String text;

    Emoji(String faceKey, String text) {
        this.faceKey = faceKey;
        this.text = text;
    }

    public String getFaceKey() {
        return faceKey;
    }

    public String getText() {
        return text;
    }
}
