/*
 * Drives the matching flow through HttpManager: reading the matching count, starting a match of a
 * given type, and leaving the match. Each call reports its data or its HttpManagerException to its
 * own UnPeekLiveData through the BaseRequest helpers. The class keeps no other state, so the order
 * of calls is left to the caller.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.AnchorUserBean
import com.galrirex.livechat.bean.FindMatchBean
import com.galrirex.livechat.net.HttpManager

/**
 * @description:匹配
 */
class MatchRequest : BaseRequest() {

    val matchingCountResult: UnPeekLiveData<DataResult<FindMatchBean>> = UnPeekLiveData()

    fun getMatchingCount() {
        HttpManager.instance.getMatchingCount(object : HttpCallback<FindMatchBean> {
            override fun onSuccess(data: FindMatchBean) {
                postSuccessResult(matchingCountResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(matchingCountResult, exception)
            }
        })
    }

    val startMatchingResult: UnPeekLiveData<DataResult<AnchorUserBean>> = UnPeekLiveData()

    fun startMatching(matchType: Int) {
        // The matched anchor may arrive as null and is posted unchanged, so observers of
        // startMatchingResult must handle a success with no user.
        HttpManager.instance.startMatching(matchType, object : HttpCallback<AnchorUserBean> {
            override fun onSuccess(data: AnchorUserBean?) {
                postSuccessResult(startMatchingResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(startMatchingResult, exception)
            }
        })
    }

    val exitMatchResult: UnPeekLiveData<DataResult<Boolean>> = UnPeekLiveData()

    fun exitMatch() {
        // The response body is ignored and success is posted as true.
        HttpManager.instance.exitMatch(object : HttpCallback<Any> {
            override fun onSuccess(data: Any?) {
                postSuccessResult(exitMatchResult, true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(exitMatchResult, exception)
            }
        })
    }
}
