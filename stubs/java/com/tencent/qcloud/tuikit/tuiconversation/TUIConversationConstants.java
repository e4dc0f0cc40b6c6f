// Stand-in for the IM UI kit (not its code): the version the kit writes into its custom JSON payloads.
package com.tencent.qcloud.tuikit.tuiconversation;

public final class TUIConversationConstants {
    public static final int version = 4;

    private TUIConversationConstants() {
    }
}
