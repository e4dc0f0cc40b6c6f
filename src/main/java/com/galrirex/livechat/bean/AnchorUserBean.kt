/*
 * Holds an anchor user's profile, with three fields accepting either of two JSON keys so that
 * differently named payloads map onto this one type.
 */
package com.galrirex.livechat.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each annotated field under its value name, such as onlineState, and reads whichever
 * of the two keys is present; isFollow alone can be changed after creation.
 */
data class AnchorUserBean(
    val age: Int,
    val avatar: String,
    val callPrice: Int,
    val balance: Int,
    val fansCount: Int,
    val grade: Int,
    val id: Long,
    val imAccount: String,
    val intro: String,
    var isFollow: Int,
    val languages: List<String>,
    val inCoinsBalance: Int,
    val nation: String,
    val nationFlag: String,
    val nickname: String,
    @SerializedName(value = "onlineState", alternate = ["onlineStatus"]) val onlineStatus: Int,
    val photos: List<String>?,
    @SerializedName(value = "roleType", alternate = ["anchorService"]) val anchorService: Int,
    @SerializedName(value = "sex", alternate = ["gender"]) val gender: Int,
    val livingState: Int,
    val cardType: Int,
)
