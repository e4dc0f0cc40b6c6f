/*
 * Holds one billing entry: coin amount, gift details, linked user, and a numeric use way with an
 * optional text label.
 */
package com.galrirex.livechat.bean

data class BillRecordBean(
    val coins: Int,
    val createTime: String,
    val effect: String,
    val giftId: Long,
    val giftNum: Int,
    val id: Long,
    val image: String,
    val linkUserId: Long,
    val name: String,
    val useWay: Int,
    val useWayStr: String?,
    val userId: Long,
    val videoTimes: Int
)
