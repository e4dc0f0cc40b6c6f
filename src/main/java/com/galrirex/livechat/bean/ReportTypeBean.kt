/*
 * A report type that pairs an id with its reason string.
 */
package com.galrirex.livechat.bean

data class ReportTypeBean(
    val id: Long,
    val reason: String
)
