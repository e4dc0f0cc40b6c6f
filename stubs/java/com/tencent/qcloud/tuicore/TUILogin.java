// Stand-in for the IM UI kit (not its code): logs the app's IM client (V2TIMManager.getInstance()) in and out
// and keeps the application context for the kit.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public final class TUILogin {
    private static Context appContext;

    private TUILogin() {
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }

    /** There is one in-memory IM server here, so the app id selects nothing. */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        appContext = context.getApplicationContext();
        V2TIMManager.getInstance().login(userId, userSig, relay(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(relay(callback));
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static V2TIMCallback relay(TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }
}
