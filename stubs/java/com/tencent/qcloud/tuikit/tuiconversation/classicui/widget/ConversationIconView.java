// Stand-in for the IM UI kit (not its code): a conversation's avatar (first icon URL, or a resource image).
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.Collections;

public class ConversationIconView extends FrameLayout {
    private final SynthesizedImageView mIconView;
    private ConversationInfo conversation;

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIconView = new SynthesizedImageView(context);
        addView(mIconView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setRadius(int radius) {
        mIconView.setRadius(radius);
    }

    public void setBitmapResId(int resId) {
        mIconView.load(Collections.emptyList(), resId);
    }

    public ConversationInfo getConversation() {
        return conversation;
    }

    public void setConversation(ConversationInfo conversation) {
        this.conversation = conversation;
        mIconView.load(conversation.getIconUrlList(), 0);
    }
}
