// Stand-in for the IM UI kit (not its code): a chat row with the sender's avatar on its side and a bubble holding
// the holder's own layout (getVariableLayout), styled as the MessageRecyclerView says.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

import java.util.Collections;
import java.util.List;

public abstract class MessageContentHolder extends MessageBaseHolder {
    public LinearLayout msgArea;
    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public boolean isForwardMode;
    public boolean isReplyDetailMode;
    protected ChatPresenter presenter;
    protected List<TUIMessageBean> dataSource;

    public MessageContentHolder(View itemView) {
        super(itemView);
        msgArea = itemView.findViewById(R.id.msg_area);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        // a holder made again on a row that is already set up keeps the content it has
        FrameLayout content = itemView.findViewById(R.id.msg_content_fl);
        if (content.getChildCount() == 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), content);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean message, int position);

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void setDataSource(List<TUIMessageBean> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * This stub's row sets only the avatar, the bubble and the content, unlike the kit's own
     * holder, which also shows the sender's name and the message's send status.
     */
    @Override
    public void layoutViews(TUIMessageBean message, int position) {
        MessageRecyclerView list = mAdapter.getListView();
        boolean self = message.isSelf();
        ((LinearLayout) itemView).setGravity(self ? Gravity.END : Gravity.START);
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        UserIconView icon = self ? rightUserIcon : leftUserIcon;
        ViewGroup.LayoutParams size = icon.getLayoutParams();
        size.width = dp(list.getAvatarSize()[0]);
        size.height = dp(list.getAvatarSize()[1]);
        icon.setLayoutParams(size);
        icon.setRadius(dp(list.getAvatarRadius()));
        String faceUrl = message.getV2TIMMessage().getFaceUrl();
        icon.setDefaultImageResId(list.getAvatar());
        icon.setIconUrls(faceUrl == null || faceUrl.isEmpty() ? Collections.emptyList() : Collections.singletonList(faceUrl));
        icon.setOnClickListener(v -> {
            OnItemClickListener listener = list.getOnItemClickListener();
            if (listener != null) {
                listener.onUserIconClick(v, position, message);
            }
        });
        Drawable bubble = self ? list.getRightBubble() : list.getLeftBubble();
        msgArea.setBackground(bubble == null ? null : bubble.getConstantState().newDrawable(itemView.getResources()));
        layoutVariableViews(message, position);
    }

    /** Text in the list's size and the colour of its side. */
    protected void styleText(TextView text, boolean self) {
        MessageRecyclerView list = mAdapter.getListView();
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, list.getChatContextFontSize());
        text.setTextColor(self ? list.getRightChatContentFontColor() : list.getLeftChatContentFontColor());
    }

    private int dp(int value) {
        return Math.round(value * itemView.getResources().getDisplayMetrics().density);
    }
}
