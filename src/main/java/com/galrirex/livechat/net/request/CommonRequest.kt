/*
 * Loads three reference lists (languages, nations and evaluation reasons) through HttpManager,
 * each into its own UnPeekLiveData so screens can observe them independently. Each method issues
 * one request and, via BaseRequest, posts either the list on success or an error status with null
 * data on failure.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.EvaluateReasonBean
import com.galrirex.livechat.bean.LanguageBean
import com.galrirex.livechat.bean.NationBean
import com.galrirex.livechat.net.HttpManager

class CommonRequest : BaseRequest() {

    /**
     * An empty list from the server is posted as a success, not an error.
     */
    val languageListResult = UnPeekLiveData<DataResult<List<LanguageBean>>>()
    val nationListResult = UnPeekLiveData<DataResult<List<NationBean>>>()
    val evaluateReasonResult = UnPeekLiveData<DataResult<List<EvaluateReasonBean>>>()

    /**
     * Nothing is cached here; each call goes to the network again and reposts the whole list.
     */
    fun getLanguageList() {
        HttpManager.getInstance()
            .getLanguageList(object : HttpCallback<List<LanguageBean>> {
                override fun onSuccess(data: List<LanguageBean>) {
                    postSuccessResult(languageListResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(languageListResult, exception)
                }
            })
    }

    /**
     * Results of repeated calls overwrite one another in nationListResult; only the latest posted
     * list is kept as its value.
     */
    fun getNationList() {
        HttpManager.getInstance()
            .getNationList(object : HttpCallback<List<NationBean>> {
                override fun onSuccess(data: List<NationBean>) {
                    postSuccessResult(nationListResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(nationListResult, exception)
                }
            })
    }

    fun getEvaluateReasonList() {
        HttpManager.getInstance()
            .getEvaluateReasonList(object : HttpCallback<List<EvaluateReasonBean>> {
                override fun onSuccess(data: List<EvaluateReasonBean>) {
                    postSuccessResult(evaluateReasonResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(evaluateReasonResult, exception)
                }
            })
    }
}
