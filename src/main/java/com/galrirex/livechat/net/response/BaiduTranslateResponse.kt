/*
 * Holds a Baidu translate reply parsed by Gson; transResult is nullable and may be absent.
 */
package com.galrirex.livechat.net.response

import com.google.gson.annotations.SerializedName

data class BaiduTranslateResponse(
    @SerializedName("error_code") val errorCode: Int,
    val from: String,
    val to: String,
    @SerializedName("trans_result") val transResult: List<TransResult>?
)
