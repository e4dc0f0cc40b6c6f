// Stand-in for the IM UI kit (not its code): what the conversation presenter feeds.
package com.tencent.qcloud.tuikit.tuiconversation.interfaces;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.util.List;

public interface IConversationListAdapter {
    void onDataSourceChanged(List<ConversationInfo> dataSource);

    void onLoadingStateChanged(boolean isLoading);
}
