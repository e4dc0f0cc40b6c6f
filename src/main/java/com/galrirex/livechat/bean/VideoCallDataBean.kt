/*
 * Holds one video call invitation's room, creation time and target user as a Parcelable.
 */
package com.galrirex.livechat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoCallDataBean(
    val inviteID: String,
    val roomName: String,
    val createTime: Long,
    val targetUserInfo: InviterInfo
) : Parcelable
