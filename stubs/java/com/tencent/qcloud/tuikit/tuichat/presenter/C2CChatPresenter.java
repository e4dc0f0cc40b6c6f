// Stand-in for the IM UI kit (not its code): a one-to-one chat on the app's IM client: loads the history, sends,
// adds the peer's new messages and marks the conversation read.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.List;

public class C2CChatPresenter extends ChatPresenter {
    private ChatInfo chatInfo;
    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            if (chatInfo != null && message.getGroupID() == null && chatInfo.getId().equals(message.getSender())) {
                loadedMessages.add(ChatMessageParser.parseMessage(message));
                refresh();
                markRead();
            }
        }
    };

    public void initListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    @Override
    public void loadMessages() {
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                loadedMessages.clear();
                for (V2TIMMessage message : messages) {
                    loadedMessages.add(ChatMessageParser.parseMessage(message));
                }
                refresh();
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void sendMessage(TUIMessageBean message) {
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(), chatInfo.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed send drops the message from the list here, whereas the kit
                        // keeps it on screen with a failed status.
                        loadedMessages.remove(message);
                        refresh();
                    }
                });
        loadedMessages.add(message);
        refresh();
    }

    @Override
    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }
}
