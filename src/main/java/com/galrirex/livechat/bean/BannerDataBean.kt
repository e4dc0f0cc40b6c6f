/*
 * Describes one banner: its image, link, state flags, timestamps kept as strings, and a sort
 * weight.
 */
package com.galrirex.livechat.bean

data class BannerDataBean(
    val bannerImage: String,
    val bannerName: String,
    val bannerState: Int,
    val bannerType: Int,
    val bannerUrl: String,
    val creatorTime: String,
    val hiddenState: Int,
    val id: Long,
    val updateTime: String,
    val weightSort: Int,
)
