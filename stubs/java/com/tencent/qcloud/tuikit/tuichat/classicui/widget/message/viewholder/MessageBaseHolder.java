// Stand-in for the IM UI kit (not its code): a chat row's holder.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

public abstract class MessageBaseHolder extends RecyclerView.ViewHolder {
    public MessageAdapter mAdapter;

    public MessageBaseHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(MessageAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract void layoutViews(TUIMessageBean message, int position);
}
