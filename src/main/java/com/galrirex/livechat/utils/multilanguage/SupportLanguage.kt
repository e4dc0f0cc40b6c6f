/*
 * Pairs a Locale with its display name, plus a mutable selection flag.
 */
package com.galrirex.livechat.utils.multilanguage

import java.util.Locale

data class SupportLanguage(
    val locale: Locale,
    val language: String,
    var select: Boolean = false
)
