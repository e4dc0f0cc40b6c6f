/*
 * Maps the device's default locale to a Baidu translate language code. A lazily built table is
 * searched first by language-country, then by language alone, and "en" is returned when neither
 * matches.
 */
package com.galrirex.livechat.net.translate

import com.quamelio.basemodule.logger.LoggerManager
import java.util.Locale

object TranslateBaiduUtils {

    // Device locale (language or language-country) to Baidu translate language code
    private val mLanguageMaps by lazy {
        // Keys are compared as exact strings against what Locale reports, so a country-specific
        // key such as zh-TW wins over its bare language entry.
        linkedMapOf(
            "zh" to "zh",
            "zh-HK" to "cht",
            "zh-MO" to "cht",
            "zh-SG" to "cht",
            "zh-TW" to "cht",
            "ar" to "ara",
            "en" to "en",
            "ko" to "kor",
            "ja" to "jp",
            "fr" to "fra",
            "sp" to "spa",
            "es" to "spa",
            "ru" to "ru",
            "de" to "de",
            "pt" to "pt",
            "it" to "it",
            "vi" to "vie",
            "th" to "th",
            "el" to "el",
            "bg" to "bul",
            "fi" to "fin",
            "sl" to "slo",
            "nl" to "nl",
            "et" to "est",
            "cs" to "cs",
            "sv" to "swe",
            "pl" to "pl",
            "da" to "dan",
            "ro" to "rom",
            "hu" to "hu",
            "ms" to "may",
            "nb" to "nor",
            "sr" to "srp",
            "uk" to "ukr",
            "zu" to "zul",
            "bur" to "bur",
            "lao" to "lao",
            "en-PH" to "fil",
        )
    }

    fun getLanguageCode(): String {
        val language = Locale.getDefault().getLanguage()
        val country = Locale.getDefault().getCountry()
        LoggerManager.getInstance().e("language = $language, country = $country")
        // For example, zh with TW gives zh-TW and so cht, zh with CN falls back to zh, and an
        // unlisted language returns en.
        return mLanguageMaps["$language-$country"] ?: mLanguageMaps[language] ?: "en"
    }
}
