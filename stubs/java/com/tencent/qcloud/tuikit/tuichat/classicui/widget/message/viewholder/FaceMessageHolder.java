// Stand-in for the IM UI kit (not its code): a face message row, the face shown as a large emoji.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;

public class FaceMessageHolder extends MessageContentHolder {
    public FaceMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {
        TextView face = itemView.findViewById(R.id.msg_body_tv);
        FaceManager.handlerEmojiText(face, message.getExtra(), false);
        face.setTextSize(40);
    }
}
