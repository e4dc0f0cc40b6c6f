/*
 * Fetches app version info and reports device audit flags through HttpManager, posting each
 * outcome as a DataResult to its own UnPeekLiveData via the BaseRequest helpers.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.AppVersionBean
import com.galrirex.livechat.net.HttpManager

class AppVersionRequest : BaseRequest() {

    val appVersionResult = UnPeekLiveData<DataResult<AppVersionBean>>()
    /**
     * Typed as Any, yet success always posts true and discards the server payload, so observers
     * should check the status rather than the value.
     */
    val uploadAuditResult = UnPeekLiveData<DataResult<Any>>()

    fun getAppVersion() {
        HttpManager.getInstance()
            .getAppVersion(object : HttpCallback<AppVersionBean> {
                override fun onSuccess(data: AppVersionBean) {
                    postSuccessResult(appVersionResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(appVersionResult, exception)
                }
            })
    }

    /**
     * Reports the device's proxy, VPN and tablet flags.
     */
    fun uploadAuditInfo(isProxy: Int, isVpn: Int, isPad: Int) {
        // The three flags are Ints passed through unchanged; callers choose their encoding.
        HttpManager.getInstance()
            .uploadAuditInfo(isProxy, isVpn, isPad, object : HttpCallback<Any> {
                override fun onSuccess(data: Any?) {
                    postSuccessResult(uploadAuditResult, true)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(uploadAuditResult, exception)
                }
            })
    }
}
