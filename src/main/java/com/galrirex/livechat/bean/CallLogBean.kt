/*
 * Holds one call-log entry: the other user, the call's start timestamp, and its length as both
 * text and whole seconds.
 */
package com.galrirex.livechat.bean

data class CallLogBean(
    val avatar: String = "",
    val callDuration: String = "",//通话时长
    val callStartTimeLong: Long = 0L,//通话开始时间戳
    val callType:Int = 0,//通话方式
    val liveSeconds:Int = 0,//通话时长 秒
    val nickname:String = "",
    val roleType: Int = 0,//角色类型
    val sex:Int = 0,
    val sourceType:Int = 0,//来源
    val toUserId:Int = 0,
    val imAccount:String = ""
)
