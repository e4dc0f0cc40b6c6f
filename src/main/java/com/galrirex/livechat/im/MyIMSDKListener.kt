package com.galrirex.livechat.im

import com.hjq.toast.ToastUtils
import com.galrirex.livechat.R
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.utils.CacheUtils
import com.tencent.imsdk.v2.V2TIMSDKListener

class MyIMSDKListener : V2TIMSDKListener() {
    override fun onKickedOffline() {
        tokenExpired()
    }

    override fun onUserSigExpired() {
        tokenExpired()
    }

    /**
     * Both kick-offline and signature expiry end the session as an expired token does: the cache
     * is cleared and the user signs in again.
     */
    private fun tokenExpired() {
        ToastUtils.show(R.string.login_expired)
        CacheUtils.clearCache()
        SignInActivity.startSignInActivityOnTokenInvaild()
    }
}
