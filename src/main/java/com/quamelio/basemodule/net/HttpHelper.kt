/*
 * Builds the OkHttp client and Retrofit instances used for network calls. getOkHttpClient adds the
 * caller's cookie jar and interceptors, then a logger; createRetrofit wraps a client with a
 * converter and an RxJava2 adapter; getApiService turns a Retrofit into a service.
 */
package com.quamelio.basemodule.net

import android.content.pm.ApplicationInfo
import android.util.Log

import com.quamelio.basemodule.BaseModule

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpHelper {
    private const val TAG = "HttpHelper"

    fun getOkHttpClient(
        interceptors: List<Interceptor>? = null,
        cookieJar: CookieJar? = null
    ): OkHttpClient {
        val httpLoggingInterceptor = HttpLoggingInterceptor { message ->
            Log.i(TAG, "httpLog: $message")
        }.apply {
            // Only a debuggable build logs: headers and bodies carry tokens and personal data.
            level = if (BaseModule.mApp.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
                HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }

        // Each 30-second timeout applies separately to connecting, reading and writing.
        return OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).apply {
            // With no cookie jar passed, OkHttp keeps its default, which stores no cookies.
            cookieJar?.let { cookieJar(it) }
            // Interceptors run in list order.
            interceptors?.forEach { addInterceptor(it) }
            // Added after the caller's interceptors, so it logs requests with their changes; BODY
            // level, in a debuggable build, logs full headers and bodies.
            addInterceptor(httpLoggingInterceptor)
        }.build()
    }

    /**
     * Java gets overloads with one, two or three arguments; the default client is built anew per
     * call, so Retrofits created without a client do not share one.
     */
    @JvmStatic
    @JvmOverloads
    fun createRetrofit(
        baseUrl: String,
        client: OkHttpClient = getOkHttpClient(),
        converterFactory: Converter.Factory = GsonConverterFactory.create(),
    ): Retrofit {
        // Retrofit rejects a baseUrl whose path does not end in a slash.
        return Retrofit.Builder().baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> getApiService(retrofit: Retrofit, clz: Class<T>): T {
        // Throws IllegalArgumentException when clz is not an interface.
        return retrofit.create(clz)
    }
}
