// Stand-in for the IM UI kit (not its code): taps on chat rows.
package com.tencent.qcloud.tuikit.tuichat.classicui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class OnItemClickListener {
    public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
    }
}
