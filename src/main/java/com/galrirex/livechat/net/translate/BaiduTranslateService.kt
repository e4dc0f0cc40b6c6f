/*
 * Declares one Retrofit GET whose six parameters all go into the query string; the caller computes
 * salt and sign and gets the parsed response as an RxJava Observable.
 */
package com.galrirex.livechat.net.translate

import com.galrirex.livechat.net.response.BaiduTranslateResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The general text translation API: sign = MD5(appid + q + salt + secret key).
 */
interface BaiduTranslateService {

    @GET("api/trans/vip/translate")
    fun translate(
        @Query("q") q: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("appid") appid: String,
        @Query("salt") salt: String,
        @Query("sign") sign: String
    ): Observable<BaiduTranslateResponse>
}
