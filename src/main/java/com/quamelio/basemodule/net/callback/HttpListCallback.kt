/*
 * Callback for list requests: data with a total count, subscription, or failure.
 */
package com.quamelio.basemodule.net.callback

import com.quamelio.basemodule.net.exception.HttpManagerException

import io.reactivex.disposables.Disposable

interface HttpListCallback<DATA> {

    fun onSuccess(data: DATA, total: Int)

    fun onSubscribe(d: Disposable)

    fun onError(exception: HttpManagerException)
}
