// Stand-in for the IM UI kit (not its code): loads the app client's conversations (pinned first, then the latest)
// into the list adapter, again whenever the SDK reports a change.
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.interfaces.IConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConversationPresenter {
    private IConversationListAdapter adapter;
    private final V2TIMConversationListener listener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadConversation(0);
        }
    };

    public void setConversationListener() {
        V2TIMManager.getConversationManager().addConversationListener(listener);
    }

    /** There is one list style here. */
    public void setShowType(int showType) {
    }

    public void setAdapter(IConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** The whole list comes in one page, so nextSeq is always 0. */
    public void loadConversation(long nextSeq) {
        if (adapter == null) {
            return;
        }
        adapter.onLoadingStateChanged(true);
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation conversation : conversations) {
                    infos.add(new ConversationInfo(conversation));
                }
                infos.sort((a, b) -> Boolean.compare(b.isTop(), a.isTop()));
                adapter.onDataSourceChanged(infos);
                adapter.onLoadingStateChanged(false);
            }

            @Override
            public void onError(int code, String desc) {
                adapter.onLoadingStateChanged(false);
            }
        });
    }

    public void setConversationTop(String id, boolean isTop, V2TIMCallback callback) {
        V2TIMManager.getConversationManager().pinConversation(id, isTop, callback);
    }
}
