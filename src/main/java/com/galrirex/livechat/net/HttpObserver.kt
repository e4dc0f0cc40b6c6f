/*
 * Turns a stream of BaseResponse into HttpCallback calls. A response flagged successful hands its
 * data to onSuccess. A server-reported failure, a transport error or a parsing error becomes an
 * HttpManagerException and goes through onFailure. onFailure first checks for an expired token and
 * then calls the callback's onError.
 */
package com.galrirex.livechat.net

import android.accounts.NetworkErrorException

import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.quamelio.basemodule.BaseModule.mApp
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.net.exception.HttpManagerException.Companion.FAILURE_CODE
import com.galrirex.livechat.R
import com.galrirex.livechat.net.response.BaseResponse
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.utils.CacheUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

class HttpObserver<DATA>(private val mCallback: HttpCallback<DATA>) : Observer<BaseResponse<DATA>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(response: BaseResponse<DATA>) {
        if (response.success) {
            mCallback.onSuccess(response.data)
        } else {
            // A null msg becomes an empty string. Setting serverError marks this as a failure
            // reported by the backend, which is the only kind checkTokenInvalid acts on.
            val e = HttpManagerException(response.code, response.msg?:"", null)
            e.serverError = true
            onFailure(e)
        }
    }

    /**
     * Only HTTP status errors keep a real status code. Every other branch uses FAILURE_CODE with a
     * localized message read through mApp. Both JSON exception types map to the same message.
     */
    override fun onError(e: Throwable) {
        when (e) {
            is HttpException -> {
                onFailure(HttpManagerException(e.code(), e.message, e))
            }
            is ConnectException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.connect_error_tip), e))
            }
            is SocketTimeoutException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.socket_timeout_error_tip), e))
            }
            is NetworkErrorException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.network_error_tip), e))
            }
            is UnknownHostException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.unknown_host_error_tip), e))
            }
            is MalformedJsonException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.json_conversion_error_tip), e))
            }
            is JsonSyntaxException -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.json_conversion_error_tip), e))
            }
            else -> {
                onFailure(HttpManagerException(FAILURE_CODE,
                    mApp.getString(R.string.network_request_error_tip), e))
            }
        }
    }

    fun onFailure(exception: HttpManagerException) {
        handlerErrorException(exception, mCallback)
    }


    private fun <DATA> handlerErrorException(
        exception: HttpManagerException,
        callback: HttpCallback<DATA>
    ) {
        // The token check runs before the callback, so the cache is already cleared and sign-in
        // already started when the caller's onError runs.
        checkTokenInvalid(exception)
        callback.onError(exception)
    }

    //检查Token失效
    private fun checkTokenInvalid(exception: HttpManagerException) {
        // Example: a response with success false and code 401 clears the cache and starts sign-in.
        // The same response with code 500 only reaches onError.
        if (exception.serverError && exception.code == 401) {
            CacheUtils.clearCache()
            SignInActivity.startSignInActivityOnTokenInvaild()
        }
    }

    override fun onComplete() {

    }
}
