// Stand-in for the IM UI kit (not its code): the conversation list; loading goes through the presenter.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationListLayout extends RecyclerView {
    private ConversationPresenter presenter;

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(IConversationListAdapter adapter) {
        super.setAdapter((Adapter<?>) adapter);
    }

    public void loadConversation(long nextSeq) {
        if (presenter != null) {
            presenter.loadConversation(nextSeq);
        }
    }

    /** Set after the adapter. */
    public void setItemAvatarRadius(int radius) {
        ((ConversationListAdapter) getAdapter()).setItemAvatarRadius(radius);
    }

    /** Set after the adapter. */
    public void setOnConversationAdapterListener(OnConversationAdapterListener listener) {
        ((ConversationListAdapter) getAdapter()).setOnConversationAdapterListener(listener);
    }
}
