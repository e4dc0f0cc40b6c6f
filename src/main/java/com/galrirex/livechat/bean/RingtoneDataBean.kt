/*
 * Ringtone settings: whether to play, plus vibration, which defaults to false when not given.
 */
package com.galrirex.livechat.bean

data class RingtoneDataBean(
    val isPlay: Boolean,
    val vibration:Boolean=false
)
