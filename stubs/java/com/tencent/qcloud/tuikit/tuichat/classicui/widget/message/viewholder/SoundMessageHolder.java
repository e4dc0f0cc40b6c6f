// Stand-in for the IM UI kit (not its code): a voice message row with its length; a tap plays it.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;

public class SoundMessageHolder extends MessageContentHolder {
    public SoundMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean message, int position) {
        TextView sound = itemView.findViewById(R.id.msg_body_tv);
        sound.setText("\u25B6 " + message.getV2TIMMessage().getSoundDuration() + "\"");
        styleText(sound, message.isSelf());
        msgArea.setOnClickListener(v -> AudioPlayer.getInstance().startPlay(message.getV2TIMMessage().getSoundPath()));
    }
}
