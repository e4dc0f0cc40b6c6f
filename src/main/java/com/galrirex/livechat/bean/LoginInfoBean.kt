/*
 * Holds the login result: an account id, the IM account and signature, and an integer isSkip.
 */
package com.galrirex.livechat.bean

data class LoginInfoBean(
    val id: Long,
    val imAccount: String,
    val imUserSign: String,
    val isSkip: Int
)
