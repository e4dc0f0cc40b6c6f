package com.galrirex.livechat.net.translate

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * All three queries use encoded = true, so Retrofit sends them unchanged and callers must pass
 * values that are already URL-encoded.
 */
interface GoogleTranslateService {

    /**
     * Translates [q] from source language [sl] to target language [tl];
     * the response body is returned as raw text.
     */
    @GET("m?")
    fun translate(
        @Query("sl", encoded = true) sl: String,
        @Query("tl", encoded = true) tl: String,
        @Query("q", encoded = true) q: String
    ): Observable<String>
}
