// Stand-in for the IM UI kit (not its code): feeds a chat's messages to its MessageAdapter and sends new ones.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatPresenter {
    /** Typing status is not sent by this stand-in; the type only links the chat view and the presenter. */
    public interface TypingListener {
    }

    protected final List<TUIMessageBean> loadedMessages = new ArrayList<>();
    private MessageAdapter adapter;

    public void setMessageAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTypingListener(TypingListener listener) {
    }

    public abstract void loadMessages();

    public abstract void sendMessage(TUIMessageBean message);

    /** The chat view left the screen. */
    public abstract void exitChat();

    protected void refresh() {
        if (adapter != null) {
            adapter.onDataSourceChanged(loadedMessages);
        }
    }
}
