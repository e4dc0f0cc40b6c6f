/*
 * Holds one entry for a side-sliding display, tagged by mType as a room join or a received gift;
 * giftData defaults to null.
 */
package com.galrirex.livechat.utils

import com.galrirex.livechat.bean.GiftDataBean

class SideSlidingData(
    val mType: Int,
    val userAvatar: String,
    val nickname: String,
    val giftData: GiftDataBean? = null,
    val rank: Int = 0
) {

    companion object {
        /**
         * 房间进场
         */
        const val TYPE_JOIN_ROOM = 1

        /**
         * 收到礼物
         */
        const val TYPE_RECEIVED_GIFT = 2
    }
}
