// Stand-in for the IM UI kit (not its code): a row of a custom conversation, laid out like a common one.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.view.View;

public class ConversationCustomHolder extends ConversationCommonHolder {
    public ConversationCustomHolder(View itemView) {
        super(itemView);
    }
}
