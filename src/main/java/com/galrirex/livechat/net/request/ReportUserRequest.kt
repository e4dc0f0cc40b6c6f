/*
 * Fetches report reasons, reports a user and blocks a user through HttpManager, posting each
 * outcome to its own UnPeekLiveData. Successes go through postSuccessResult and failures through
 * handleErrorResult. Each successful reason fetch also refreshes a companion cache that is shared
 * by every instance.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.galrirex.livechat.bean.ReportTypeBean
import com.galrirex.livechat.net.HttpManager

class ReportUserRequest : BaseRequest(){
    val reportTypeListResult = UnPeekLiveData<DataResult<List<ReportTypeBean>>>()
    val reportUserResult = UnPeekLiveData<DataResult<Any>>()
    val blockUserResult = UnPeekLiveData<DataResult<Any>>()

    companion object{
        // Null until the first successful getReportTypeList. After that, each success replaces it
        // with a mutable copy of the returned list. As a companion var, it is shared across all
        // instances.
        var mReportTypeListCache: MutableList<ReportTypeBean>? = null
    }

    fun getReportTypeList(){
        HttpManager.getInstance().getReportTypeList(object : HttpCallback<List<ReportTypeBean>>{
            override fun onSuccess(data: List<ReportTypeBean>) {
                mReportTypeListCache = data.toMutableList()
                postSuccessResult(reportTypeListResult,data)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(reportTypeListResult,exception)
            }
        })
    }

    fun reportUser(userId: Long, typeId: Long){
        HttpManager.getInstance().reportUser(userId,typeId,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
                // The response body is ignored, and observers only learn that the report went
                // through.
                postSuccessResult(reportUserResult,true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(reportUserResult,exception)
            }
        })
    }

    fun blockUser(userId: Long){
        HttpManager.getInstance().blockUser(userId,object : HttpCallback<Any>{
            override fun onSuccess(data: Any?) {
                // As with reportUser, success is signalled with true instead of the returned data.
                postSuccessResult(blockUserResult,true)
            }

            override fun onError(exception: HttpManagerException) {
                handleErrorResult(blockUserResult,exception)
            }
        })
    }
}
