package com.quamelio.basemodule.net.callback

import com.quamelio.basemodule.net.exception.HttpManagerException

/**
 * BaseObserver passes each response to onSuccess and any failure, wrapped, to onError.
 */
interface HttpCallback<DATA> {

    fun onSuccess(data: DATA)

    fun onError(exception: HttpManagerException)
}
