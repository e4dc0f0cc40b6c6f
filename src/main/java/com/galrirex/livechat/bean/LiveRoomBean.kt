package com.galrirex.livechat.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A live room of the live list. privateListState 1 or 2 marks a private show (2: ready to start).
 * liveChannelName names the room in the living/getLivingInfo, rank and users requests;
 * imGroupId is the room's IM group. Parcelable, so the room travels to the live room screen.
 */
@Parcelize
data class LiveRoomBean(
    val liveChannelName: String,
    val liveCover: String,
    val liveHotPoint: Long,
    val liveShowName: String,
    val privateListState: Int,
    val userId: Long,
    val userAvatar: String,
    val userName: String,
    val callPrice: Int,
    val level: Int,
    val userImMark: String,
    val imGroupId: String
) : Parcelable
