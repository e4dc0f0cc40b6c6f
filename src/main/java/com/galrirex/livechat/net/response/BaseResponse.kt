/*
 * Generic reply envelope wrapping a DATA payload with code, message and success status.
 */
package com.galrirex.livechat.net.response

data class BaseResponse<DATA>(
    var code: Int,
    var msg: String?,
    var data: DATA,
    var success: Boolean,
    var time: String
)
