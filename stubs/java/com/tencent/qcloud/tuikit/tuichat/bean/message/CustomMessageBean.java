// Stand-in for the IM UI kit (not its code): a custom message whose businessID has no registered type.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class CustomMessageBean extends TUIMessageBean {
    @Override
    public void onProcessMessage(V2TIMMessage message) {
        setExtra(TUIChatService.getAppContext().getString(R.string.no_support_msg));
    }
}
