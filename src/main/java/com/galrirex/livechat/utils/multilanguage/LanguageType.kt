/*
 * Display names of the supported languages, which are also the stored language keys.
 */
package com.galrirex.livechat.utils.multilanguage

class LanguageType {
    companion object {
        const val EN = "English"
        const val TR = "Türkçe"
    }
}
