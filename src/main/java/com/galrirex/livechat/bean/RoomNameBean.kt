/*
 * Pairs a room id with its call price, both kept as strings.
 */
package com.galrirex.livechat.bean

data class RoomNameBean(
    val callPrice: String,
    val roomId: String
)
