/*
 * Wraps HttpManager's follow endpoints: adding a follow, removing one, and a paged list of
 * followed users. Each method starts an asynchronous call whose callback passes either the data or
 * the HttpManagerException to the BaseRequest helpers, which feed the matching UnPeekLiveData
 * field. The list uses one page counter for every userId and type, so a new user or type needs
 * refreshFollowList before load-more.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.FollowUserBean
import com.galrirex.livechat.net.HttpManager

/**
 * @description: 关注
 */
class FollowRequest : BaseRequest() {

    val addFollowResult: UnPeekLiveData<DataResult<Boolean>> = UnPeekLiveData()

    fun addFollow(userId: Long) {
        // The response body is ignored and success is posted as true, so observers learn only that
        // the call succeeded.
        HttpManager.instance.addFollow(userId, object : HttpCallback<Any> {
            override fun onSuccess(data: Any?) {
                postSuccessResult(addFollowResult, true)
            }

            override fun onError(exception: HttpManagerException){
                handleErrorResult(addFollowResult,exception)
            }
        })
    }

    val deleteFollowResult: UnPeekLiveData<DataResult<Boolean>> = UnPeekLiveData()

    fun deleteFollow(userId: Long) {
        HttpManager.instance.deleteFollow(userId, object : HttpCallback<Any> {
            override fun onSuccess(data: Any?) {
                postSuccessResult(deleteFollowResult, true)
            }

            override fun onError(exception: HttpManagerException){
                handleErrorResult(deleteFollowResult,exception)
            }
        })
    }

    val followListResult: UnPeekLiveData<DataResult<List<FollowUserBean>>> = UnPeekLiveData()

    private var page = 1
    private var rows = 20

    fun refreshFollowList(userId: Long, type: Int) {
        // Reset to 0 so page 1 is requested; if the refresh fails the counter stays 0, and
        // load-more then asks for page 1 again.
        page = 0
        getFollowList(userId, type, page + 1, rows)
    }

    fun loadMoreFollowList(userId: Long, type: Int) {
        getFollowList(userId, type, page + 1, rows)
    }

    fun getFollowList(userId: Long, type: Int, page: Int, rows: Int) {
        HttpManager.instance.getFollowList(
            userId, type, page, rows,
            object : HttpCallback<List<FollowUserBean>> {
                override fun onSuccess(data: List<FollowUserBean>?) {
                    // The page parameter shadows the field, hence the qualified name. The counter
                    // only moves upward, so a late reply for an older page cannot lower it.
                    if (this@FollowRequest.page < page) {
                        this@FollowRequest.page = page
                    }
                    postSuccessResult(followListResult, data)
                }

                override fun onError(exception: HttpManagerException) {
                    handleErrorResult(followListResult, exception)
                }
            })
    }
}
