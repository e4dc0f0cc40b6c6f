/*
 * Gives every request class two helpers that wrap an outcome in a DataResult and post it to the
 * given UnPeekLiveData.
 */
package com.galrirex.livechat.net.request

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.result.DataResult
import com.quamelio.basemodule.net.result.ResponseStatus

open class BaseRequest {

    /**
     * Builds a failed ResponseStatus from the exception's code and message, and posts it with null
     * data.
     */
    fun <T> handleErrorResult(resultLiveData: UnPeekLiveData<DataResult<T>>, exception: HttpManagerException) {
        val status = ResponseStatus(
            exception.code, false,
            exception.message!!
        )
        resultLiveData.postValue(DataResult(null, status))
    }

    fun <T> postSuccessResult(resultLiveData: UnPeekLiveData<DataResult<T>>, data: T?) {
        resultLiveData.postValue(DataResult(data))
    }
}
