// Stand-in for the IM UI kit (not its code): makes a chat row (avatars, bubble, content area) and the holder
// registered for its view type in ClassicUIService.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

public final class MessageViewHolderFactory {
    private MessageViewHolderFactory() {
    }

    public static RecyclerView.ViewHolder getInstance(ViewGroup parent, MessageAdapter adapter, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
        try {
            MessageBaseHolder holder = (MessageBaseHolder) ClassicUIService.getInstance().getHolderClass(viewType)
                    .getConstructor(View.class).newInstance(view);
            holder.setAdapter(adapter);
            return holder;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no holder for view type " + viewType, e);
        }
    }
}
