// Stand-in for the IM UI kit (not its code): the chat module's registry of custom message types (by "businessID")
// and its application context.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {
    private static final TUIChatService instance = new TUIChatService();
    private final Map<String, Class<? extends TUIMessageBean>> customMessageTypes = new HashMap<>();

    public static TUIChatService getInstance() {
        return instance;
    }

    /** Set by TUILogin.login. */
    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    private void addCustomMessageType(String businessID, Class<? extends TUIMessageBean> beanClass) {
        customMessageTypes.put(businessID, beanClass);
    }

    public Class<? extends TUIMessageBean> getMessageBeanClass(String businessID) {
        return customMessageTypes.get(businessID);
    }
}
