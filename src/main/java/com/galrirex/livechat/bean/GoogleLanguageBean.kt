package com.galrirex.livechat.bean

/**
 * One entry of the translation page's language table: the language code and its English name.
 */
data class GoogleLanguageBean(
    val code: String,
    val name: String
)
