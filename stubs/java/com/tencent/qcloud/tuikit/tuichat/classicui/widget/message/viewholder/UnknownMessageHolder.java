// Stand-in for the IM UI kit (not its code): a row for a message type without its own holder (e.g. an unregistered
// custom message), showing the bean's display text.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class UnknownMessageHolder extends MessageContentHolder {
    public UnknownMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {
        TextView text = itemView.findViewById(R.id.msg_body_tv);
        text.setText(message.onGetDisplayString());
        styleText(text, message.isSelf());
    }
}
