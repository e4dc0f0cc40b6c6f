/*
 * Immutable holder of a grade with its id and schedule text.
 */
package com.galrirex.livechat.bean

data class LevelDataBean(
    val grade: Int,
    val id: Long,
    val schedule: String
)
