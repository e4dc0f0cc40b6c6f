/*
 * Holds a user's profile and coin balances; as a data class, its equality and copy cover all
 * twenty properties.
 */
package com.galrirex.livechat.bean

/**
 * Only coins and email can be reassigned, and no property has a default.
 */
data class ClientUserBean(
    val age: Int,
    val avatar: String,
    var coins: Int,
    var email: String?,
    val grade: Int,
    val id: Long,
    val imAccount: String,
    val languageId: String,
    val languages: List<String>,
    val nationFlag: String,
    val nation: String?,
    val nationId: Long,
    val nickname: String,
    val onlineStatus: Int,
    val inCoins: Int,
    val outCoins: Int,
    val registerType: Int,
    val sex: Int,
    val isVip: Int,
    val isChat: Int
){

}
