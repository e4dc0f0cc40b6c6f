/*
 * One evaluation reason with a mutable checked flag, false by default.
 */
package com.galrirex.livechat.bean

data class EvaluateReasonBean(
    val id: Long,
    val reason: String,
    var checked: Boolean =false
) {

}
