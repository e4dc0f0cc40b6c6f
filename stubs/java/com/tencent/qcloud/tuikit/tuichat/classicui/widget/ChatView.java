// Stand-in for the IM UI kit (not its code): a chat screen part: title bar, message list and input bar, run by a
// ChatPresenter.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageRecyclerView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

public class ChatView extends LinearLayout {
    protected MessageAdapter mAdapter;
    public ChatPresenter.TypingListener mTypingListener = new ChatPresenter.TypingListener() {
    };
    private final TitleBarLayout titleBar;
    private final MessageRecyclerView messageLayout;
    private final InputView inputLayout;
    private ChatPresenter presenter;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        titleBar = findViewById(R.id.chat_title_bar);
        messageLayout = findViewById(R.id.chat_message_layout);
        inputLayout = findViewById(R.id.chat_input_layout);
    }

    /**
     * This stub's initDefault only creates the adapter, while the kit's own also sets up the
     * default title bar and input bar behaviour.
     */
    public void initDefault() {
        if (messageLayout.getAdapter() == null) {
            mAdapter = new MessageAdapter();
            messageLayout.setAdapter(mAdapter);
        }
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        presenter.setMessageAdapter(mAdapter);
        mAdapter.setPresenter(presenter);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                scrollToEnd();
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setText(chatInfo.getChatName());
        presenter.loadMessages();
    }

    /** retry: sending a message that failed before; it is sent as a new one. */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        presenter.sendMessage(message);
    }

    public void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) {
            messageLayout.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (presenter != null) {
            presenter.exitChat();
        }
    }
}
