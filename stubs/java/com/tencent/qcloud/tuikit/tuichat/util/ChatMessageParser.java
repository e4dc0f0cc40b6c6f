// Stand-in for the IM UI kit (not its code): turns an SDK message into the kit's bean; custom messages become the
// type registered for their JSON "businessID", or CustomMessageBean.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FaceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class ChatMessageParser {
    private ChatMessageParser() {
    }

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                bean = new FaceMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new SoundMessageBean();
                break;
            default:
                bean = newCustomBean(message);
        }
        bean.setCommonAttribute(message);
        bean.onProcessMessage(message);
        return bean;
    }

    private static TUIMessageBean newCustomBean(V2TIMMessage message) {
        try {
            String businessID = new JSONObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8))
                    .optString("businessID");
            Class<? extends TUIMessageBean> type = TUIChatService.getInstance().getMessageBeanClass(businessID);
            if (type != null) {
                return type.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            // not JSON, or the registered type cannot be made: shown as an unsupported message
        }
        return new CustomMessageBean();
    }
}
