/*
 * Fetches the gift catalogue and sends gifts through HttpManager. Each call reports its success
 * data or its HttpManagerException to its own UnPeekLiveData field through the BaseRequest
 * helpers. The two calls share no state, so they can be made in any order.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.net.HttpManager

/**
 *
 * @description:礼物
 */
class GiftRequest :BaseRequest() {

    val giftListResult: UnPeekLiveData<DataResult<List<GiftDataBean>>> = UnPeekLiveData()

    fun getGiftList() {
        HttpManager.instance.getGiftList(object : HttpCallback<List<GiftDataBean>> {
            override fun onSuccess(data: List<GiftDataBean>) {
                postSuccessResult(giftListResult, data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(giftListResult, exception)
            }
        })
    }

    val sendGiftResult: UnPeekLiveData<DataResult<Any>> = UnPeekLiveData()

    fun sendGift(anchorId: Long, channelName: String?, giftId: Long, giftCount: Int, type: Int) {
        // Arguments are passed on unchanged. The response body, which may be null, is forwarded as
        // is rather than replaced by true, so observers of sendGiftResult get whatever the server
        // returned.
        HttpManager.instance.sendGift(
            anchorId,
            channelName,
            giftId,
            giftCount,
            type,
            object : HttpCallback<Any> {
                override fun onSuccess(data: Any?) {
                    postSuccessResult(sendGiftResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(sendGiftResult, exception)
                }
            })
    }
}
