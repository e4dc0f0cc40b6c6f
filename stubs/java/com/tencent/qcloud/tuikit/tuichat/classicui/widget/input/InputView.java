// Stand-in for the IM UI kit (not its code): the chat's own input bar, a text field and a Send button that sends
// through the ChatView it sits in.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

public class InputView extends LinearLayout {
    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TIMMentionEditText text = new TIMMentionEditText(context);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("Send");
        addView(send);
        send.setOnClickListener(v -> {
            String message = text.getText().toString().trim();
            for (ViewParent p = getParent(); p != null && !message.isEmpty(); p = p.getParent()) {
                if (p instanceof ChatView) {
                    ((ChatView) p).sendMessage(ChatMessageBuilder.buildTextMessage(message), false);
                    text.setText("");
                    return;
                }
            }
        });
    }
}
