// Stand-in for the IM UI kit (not its code): a text message row; face keys in the text show as emoji.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

public class TextMessageHolder extends MessageContentHolder {
    public LinearLayout msgContentLinear;
    public TextView msgBodyText;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {
        FaceManager.handlerEmojiText(msgBodyText, message.getExtra(), false);
        styleText(msgBodyText, message.isSelf());
    }
}
