// Stand-in for the IM UI kit (not its code): the conversation screen part: a ConversationListLayout run by a
// ConversationPresenter.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

public class ConversationLayout extends FrameLayout {
    private ConversationPresenter presenter;
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        conversationList = new ConversationListLayout(context, null);
        addView(conversationList, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void initDefault() {
        if (presenter == null) {
            setPresenter(new ConversationPresenter());
            presenter.setConversationListener();
        }
        ConversationListAdapter adapter = new ConversationListAdapter();
        conversationList.setAdapter((IConversationListAdapter) adapter);
        presenter.setAdapter(adapter);
        conversationList.loadConversation(0);
    }

    /** There is no search here. */
    public void initSearchView(ConversationListAdapter adapter) {
    }

    /** The layout does not move with its parent here. */
    public void setParentLayout(Object parent) {
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    public ConversationPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(ConversationPresenter presenter) {
        this.presenter = presenter;
        conversationList.setPresenter(presenter);
    }
}
