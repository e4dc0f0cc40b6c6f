/*
 * A nation entry; Gson maps the JSON keys flag and nation to nationFlag and nationName.
 */
package com.galrirex.livechat.bean

import com.google.gson.annotations.SerializedName

data class NationBean(
    val id: Long,
    @SerializedName("flag")
    val nationFlag: String,
    @SerializedName("nation")
    val nationName: String,
)
