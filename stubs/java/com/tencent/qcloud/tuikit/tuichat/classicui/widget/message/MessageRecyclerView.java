// Stand-in for the IM UI kit (not its code): the chat's message list and the look its rows take (avatars in dp,
// bubbles, text size in sp and colours), with taps on avatars and on empty space.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.classicui.interfaces.OnItemClickListener;

public class MessageRecyclerView extends RecyclerView {
    private int avatarRadius;
    private int[] avatarSize = {40, 40};
    private int avatar;
    private Drawable rightBubble;
    private Drawable leftBubble;
    private int chatContextFontSize = 15;
    private int rightChatContentFontColor = 0xFF000000;
    private int leftChatContentFontColor = 0xFF000000;
    private OnItemClickListener onItemClickListener;
    private OnEmptySpaceClickListener emptySpaceClickListener;

    public interface OnEmptySpaceClickListener {
        void onClick();
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && emptySpaceClickListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            emptySpaceClickListener.onClick();
        }
        return super.onTouchEvent(e);
    }

    public int getAvatarRadius() {
        return avatarRadius;
    }

    public void setAvatarRadius(int avatarRadius) {
        this.avatarRadius = avatarRadius;
    }

    public int[] getAvatarSize() {
        return avatarSize;
    }

    public void setAvatarSize(int[] avatarSize) {
        this.avatarSize = avatarSize;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int resId) {
        avatar = resId;
    }

    public Drawable getRightBubble() {
        return rightBubble;
    }

    public void setRightBubble(Drawable rightBubble) {
        this.rightBubble = rightBubble;
    }

    public Drawable getLeftBubble() {
        return leftBubble;
    }

    public void setLeftBubble(Drawable leftBubble) {
        this.leftBubble = leftBubble;
    }

    public int getChatContextFontSize() {
        return chatContextFontSize;
    }

    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
    }

    public int getRightChatContentFontColor() {
        return rightChatContentFontColor;
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
    }

    public int getLeftChatContentFontColor() {
        return leftChatContentFontColor;
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setEmptySpaceClickListener(OnEmptySpaceClickListener listener) {
        emptySpaceClickListener = listener;
    }
}
