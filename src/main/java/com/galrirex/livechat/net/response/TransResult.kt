/*
 * One translated segment, pairing source text src with its translation dst.
 */
package com.galrirex.livechat.net.response

data class TransResult(
    val dst: String,
    val src: String
)
