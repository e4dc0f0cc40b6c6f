/*
 * Translates text through one of two HTTP backends, each created lazily on first use with the
 * shared OkHttp client. Both public methods first check network availability. If there is no
 * network they report failure to the callback at once and make no request. Otherwise they run the
 * call on the IO scheduler and deliver the outcome on the main thread. The Baidu path reads a JSON
 * body with an error code and returns its first translation entry. The Google path receives the
 * raw page as a string and scrapes the translated text out of the HTML. mTranslateFlag holds a
 * backend choice, but neither method reads it.
 */
package com.galrirex.livechat.net.translate

import android.net.Uri
import com.quamelio.basemodule.net.HttpHelper
import com.quamelio.basemodule.net.callback.HttpCallback
import com.quamelio.basemodule.net.exception.HttpManagerException
import com.quamelio.basemodule.utils.NetWorkUtils
import com.galrirex.livechat.App
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.TranslateResultWrapper
import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.net.response.BaiduTranslateResponse
import com.galrirex.livechat.net.response.TransResult
import com.galrirex.livechat.utils.MD5Utils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup
import retrofit2.converter.scalars.ScalarsConverterFactory

object TranslateManager {
    const val TRANSLATE_FLAG_BAIDU = 1
    const val TRANSLATE_FLAG_GOOGLE = 2
    /**
     * Defaults to the Google constant and is public and mutable, so any caller can change the
     * selection.
     */
    var mTranslateFlag = TRANSLATE_FLAG_GOOGLE

    private val mBaiduService: BaiduTranslateService by lazy {
        HttpHelper.getApiService(
            HttpHelper.createRetrofit(
                "https://fanyi-api.baidu.com/",
                HttpHelper.getOkHttpClient()
            ), BaiduTranslateService::class.java
        )
    }

    /**
     * The scalars converter makes the response arrive as a plain String, the HTML page, instead of
     * parsed JSON. AppConfig.mTranslateUrl is read only once, on first access, so later changes to
     * it do not reach the built service.
     */
    private val mGoogleService: GoogleTranslateService by lazy {
        HttpHelper.getApiService(
            HttpHelper.createRetrofit(
                AppConfig.mTranslateUrl,
                HttpHelper.getOkHttpClient(),
                ScalarsConverterFactory.create()
            ), GoogleTranslateService::class.java
        )
    }

    fun translateBaidu(
        query: String,
        toLng: String,
        callback: HttpCallback<TranslateResultWrapper<TransResult>>
    ) {
        // This error is delivered synchronously on the caller's thread, before any Rx scheduling.
        if (!NetWorkUtils.isNetworkEnable(App.instance)) {
            callback.onError(
                HttpManagerException(
                HttpManagerException.FAILURE_CODE, App.instance.getString(
                    R.string.network_unavailabel
                ), null
            )
            )
            return
        }
        val alias = "YOUR_BAIDU_APP_ID"
        val salt = "1435660266"
        val secret = "YOUR_BAIDU_SECRET_KEY"
        // Request signature: MD5 of app id + query + salt + secret
        val sign = MD5Utils.getMD5String(alias + query + salt + secret)
        // The source language is always "auto". The sign must be built from the same query string
        // that is sent, or the signature will not match.
        mBaiduService.translate(query, "auto", toLng, alias, salt, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaiduTranslateResponse> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: BaiduTranslateResponse) {
                    // Error code 0 means success, and only the first TransResult entry is passed
                    // on. Any other code becomes both the exception code and its message text.
                    when (response.errorCode) {
                        0 -> callback.onSuccess(
                            TranslateResultWrapper(response.transResult!!.first())
                        )
                        else -> callback.onError(
                            HttpManagerException(
                            response.errorCode, response.errorCode.toString(), null
                        )
                        )
                    }
                }

                // Transport and conversion failures are all mapped to FAILURE_CODE, with the
                // throwable's message kept.
                override fun onError(e: Throwable) {
                    callback.onError(HttpManagerException(
                        HttpManagerException.FAILURE_CODE, e.message, e))
                }

                override fun onComplete() {
                }
            })
    }

    fun translateGoogle(
        query: String,
        toLng: String,
        callback: HttpCallback<TranslateResultWrapper<String>>
    ) {
        if (!NetWorkUtils.isNetworkEnable(App.instance)) {
            callback.onError(
                HttpManagerException(
                HttpManagerException.FAILURE_CODE,
                App.instance.getString(R.string.network_unavailabel),
                null
            )
            )
            return
        }
        // The argument order here is source, target, then text, which differs from translateBaidu.
        // The service sends the query as given (encoded = true), so the text is encoded here.
        mGoogleService.translate("auto", toLng, Uri.encode(query))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: String) {
                    val parseRet = parseHtmlToResult(response)
                    // A missing result container, empty text or a swallowed parse exception all
                    // end up here as the generic "translate error".
                    when (parseRet.isNullOrEmpty()) {
                        true -> callback.onError(HttpManagerException("translate error"))
                        else -> callback.onSuccess(TranslateResultWrapper(parseRet))
                    }
                }

                override fun onError(e: Throwable) {
                    callback.onError(HttpManagerException(
                        HttpManagerException.FAILURE_CODE, e.message, e))
                }

                override fun onComplete() {
                }
            })
    }

    // Extracts the translated text from the first "result-container" element of the page
    private fun parseHtmlToResult(htmlData: String): String? {
        // Any exception from Jsoup yields null, which the caller treats the same as an empty
        // result.
        return try {
            val retClass = Jsoup.parse(htmlData).getElementsByClass("result-container")
            // When several elements match, only the first one's text is used, with tags stripped.
            when(retClass.isNullOrEmpty()) {
                true -> null
                else -> retClass.first()?.text()
            }
        }catch (e: Exception) {
            null
        }
    }
}
