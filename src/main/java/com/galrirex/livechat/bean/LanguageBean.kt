/*
 * Language entry in which langMark alone is nullable, so callers must handle its absence.
 */
package com.galrirex.livechat.bean

data class LanguageBean(
    val id: Long,
    val langMark: String?,
    val languageName: String
)
