/*
 * Adapts an RxJava Observer to an HttpCallback. Each item goes to onSuccess; each error is mapped
 * to an HttpManagerException and sent to onError. HTTP errors keep their status code and message,
 * while connection, timeout, host, JSON and other errors get FAILURE_CODE and a localized message
 * from BaseModule's application resources.
 */
package com.quamelio.basemodule.net.observer

import android.accounts.NetworkErrorException

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.quamelio.basemodule.BaseModule
import com.quamelio.basemodule.R
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

class BaseObserver<RESPONSE : Any>(private val mCallback: HttpCallback<RESPONSE>) :
    Observer<RESPONSE> {

    /**
     * The Disposable is neither kept nor handed to the callback.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: RESPONSE) {
        // Called once per emitted item, so a stream that emits several items calls onSuccess
        // several times.
        mCallback.onSuccess(response)
    }

    override fun onError(e: Throwable) {
        // Example: a 404 response becomes code 404 with Retrofit's message, such as "HTTP 404 Not
        // Found"; an IllegalStateException falls to else and gets -1 with
        // network_request_error_tip.
        when (e) {
            is HttpException -> {
                //对于HTTP异常，100, 200, 300, 400, 500。。。
                onFailure(HttpManagerException(e.code(), e.message, e))
            }
            is ConnectException -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.connect_error_tip),
                        e,
                    )
                )
            }
            is SocketTimeoutException -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.socket_timeout_error_tip),
                        e
                    )
                )
            }
            is NetworkErrorException -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.network_error_tip),
                        e
                    )
                )
            }
            is UnknownHostException -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.unknown_host_error_tip),
                        e
                    )
                )
            }
            is MalformedJsonException -> {
                // Both JSON failure types share one message string.
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.json_conversion_error_tip),
                        e
                    )
                )
            }
            is JsonSyntaxException -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.json_conversion_error_tip),
                        e
                    )
                )
            }
            else -> {
                onFailure(
                    HttpManagerException(
                        HttpManagerException.FAILURE_CODE,
                        BaseModule.getMApp().getString(R.string.network_request_error_tip),
                        e
                    )
                )
            }
        }
    }

    /**
     * Public, so it can also be called directly with a prebuilt exception to reach the callback's
     * onError.
     */
    fun onFailure(exception: HttpManagerException) {
        handlerErrorException(exception, mCallback)
    }

    /**
     * Its own type parameter shadows the class's RESPONSE; it only forwards to onError.
     */
    private fun <RESPONSE> handlerErrorException(
        exception: HttpManagerException,
        callback: HttpCallback<RESPONSE>
    ) {
        callback.onError(exception)
    }

    /**
     * A stream that completes without emitting reaches neither onSuccess nor onError.
     */
    override fun onComplete() {

    }
}
