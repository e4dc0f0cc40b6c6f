/*
 * A user's settings record, with followSwitch and msgInform stored as integers.
 */
package com.galrirex.livechat.bean

data class SettingsDataBean(
    val followSwitch: Int,
    val id: Long,
    val msgInform: Int,
    val userId: Long
)
