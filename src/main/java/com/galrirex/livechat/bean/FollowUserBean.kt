/*
 * Value holder for one user entry; isFollow is its only mutable field.
 */
package com.galrirex.livechat.bean

data class FollowUserBean(
    val avatar: String,
    var isFollow: Int,
    val nickname: String,
    val recordTime: String,
    val role: Int,
    val userId: Long
)
