package com.galrirex.livechat.bean

/**
 * 用户关注数据。id、avatar、nickname、nation、age
 */
data class UserFollowCountBean(
    val age: Int,
    val avatar: String,
    val coins: Int,
    val followedCount: Int,
    val followingCount: Int,
    val id: Int,
    val nationFlag: String,
    val nation: String,
    val newSeemMeCount: Int,
    val nickname: String,
    val seemMeCount: Int,
    val friendCount: Int,
    var email: String?
)
