package com.galrirex.livechat.im

import com.hjq.toast.ToastUtils
import com.galrirex.livechat.R
import com.tencent.imsdk.v2.V2TIMSDKListener

class MyIMSDKListener : V2TIMSDKListener() {
    override fun onKickedOffline() {
        tokenExpired()
    }

    override fun onUserSigExpired() {
        tokenExpired()
    }

    /**
     * Both kick-offline and signature expiry only show a toast. No logout or state reset happens
     * here.
     */
    private fun tokenExpired() {
        ToastUtils.show(R.string.login_expired)
    }
}
