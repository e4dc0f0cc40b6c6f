/*
 * Maps the device's default locale to a Google translation language code, falling back to "en". A
 * JSON constant of code and name pairs is parsed once into a map keyed by code, and
 * getLanguageCode looks the locale up in that map. Only codes present in the JSON can be returned,
 * apart from the fallback.
 */
package com.galrirex.livechat.net.translate

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.bean.GoogleLanguageBean
import java.util.Locale

object TranslateGoogleUtils {

    /**
     * Builds a lookup key from the default locale and returns the matching entry's code, or "en"
     * when no entry matches. Each call also logs the locale's language and country.
     */
    fun getLanguageCode(): String {
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        LoggerManager.instance.e("language = $language, country = $country")
        // Only Chinese is keyed by language plus country, because the JSON splits it into "zh-CN",
        // "zh-HK" and "zh-TW". For example, zh_TW gives "zh-TW", and fr_FR gives plain "fr". A zh
        // locale with an empty country gives "zh-", which has no entry.
        val langStr = if (language == "zh") {
            "$language-$country"
        } else {
            language
        }
        // The key must match a JSON code exactly, including case. The Chinese keys depend on
        // getCountry returning upper-case letters.
        val langBean = mLanguageMaps[langStr]
        // Any unmatched key, such as "zh-" or a language missing from the JSON, returns "en"
        // instead of null.
        return langBean?.code ?: "en"
    }

    /**
     * Built on first access, so the JSON is parsed only once. Kotlin's default lazy mode
     * synchronizes this first build across threads. LinkedHashMap keeps the entries in JSON order.
     */
    private val mLanguageMaps: Map<String, GoogleLanguageBean> by lazy {
        val langMap = LinkedHashMap<String, GoogleLanguageBean>()
        // The anonymous TypeToken subclass keeps the generic List element type, so Gson builds
        // GoogleLanguageBean objects rather than untyped maps.
        val langList: List<GoogleLanguageBean> =
            Gson().fromJson(
                LANGUAGE_LIST_JSON,
                object : TypeToken<List<GoogleLanguageBean>>() {}.type
            )
        langList.forEach {
            // Keyed by code. A later entry with the same code would replace an earlier one. Hebrew
            // appears under both "he" and "iw", so either language code resolves.
            langMap[it.code] = it
        }
        langMap
    }

    /**
     * JSON array of objects with "code" and "name" fields, which supplies every key the map can
     * hold. It includes an "auto" entry, which no locale lookup here produces.
     */
    private const val LANGUAGE_LIST_JSON =
        "[{\"code\":\"auto\",\"name\":\"Auto Detect\"},{\"code\":\"af\",\"name\":\"Afrikaans\"},{\"code\":\"sq\",\"name\":\"Albanian\"},{\"code\":\"am\",\"name\":\"Amharic\"},{\"code\":\"ar\",\"name\":\"Arabic\"},{\"code\":\"hy\",\"name\":\"Armenian\"},{\"code\":\"az\",\"name\":\"Azerbaijani\"},{\"code\":\"eu\",\"name\":\"Basque\"},{\"code\":\"be\",\"name\":\"Belarusian\"},{\"code\":\"bn\",\"name\":\"Bengali\"},{\"code\":\"bs\",\"name\":\"Bosnian\"},{\"code\":\"bg\",\"name\":\"Bulgarian\"},{\"code\":\"ca\",\"name\":\"Catalan\"},{\"code\":\"ceb\",\"name\":\"Cebuano\"},{\"code\":\"ny\",\"name\":\"Chichewa\"},{\"code\":\"zh-CN\",\"name\":\"Chinese\"},{\"code\":\"zh-HK\",\"name\":\"Chinese (Traditional)\"},{\"code\":\"zh-TW\",\"name\":\"Chinese (Traditional)\"},{\"code\":\"co\",\"name\":\"Corsican\"},{\"code\":\"hr\",\"name\":\"Croatian\"},{\"code\":\"cs\",\"name\":\"Czech\"},{\"code\":\"da\",\"name\":\"Danish\"},{\"code\":\"nl\",\"name\":\"Dutch\"},{\"code\":\"en\",\"name\":\"English\"},{\"code\":\"eo\",\"name\":\"Esperanto\"},{\"code\":\"et\",\"name\":\"Estonian\"},{\"code\":\"tl\",\"name\":\"Filipino\"},{\"code\":\"fi\",\"name\":\"Finnish\"},{\"code\":\"fr\",\"name\":\"French\"},{\"code\":\"fy\",\"name\":\"Frisian\"},{\"code\":\"gl\",\"name\":\"Galician\"},{\"code\":\"ka\",\"name\":\"Georgian\"},{\"code\":\"de\",\"name\":\"German\"},{\"code\":\"el\",\"name\":\"Greek\"},{\"code\":\"gu\",\"name\":\"Gujarati\"},{\"code\":\"ht\",\"name\":\"Haitian Creole\"},{\"code\":\"ha\",\"name\":\"Hausa\"},{\"code\":\"haw\",\"name\":\"Hawaiian\"},{\"code\":\"he\",\"name\":\"Hebrew\"},{\"code\":\"iw\",\"name\":\"Hebrew\"},{\"code\":\"hi\",\"name\":\"Hindi\"},{\"code\":\"hmn\",\"name\":\"Hmong\"},{\"code\":\"hu\",\"name\":\"Hungarian\"},{\"code\":\"is\",\"name\":\"Icelandic\"},{\"code\":\"ig\",\"name\":\"Igbo\"},{\"code\":\"id\",\"name\":\"Indonesian\"},{\"code\":\"ga\",\"name\":\"Irish\"},{\"code\":\"it\",\"name\":\"Italian\"},{\"code\":\"ja\",\"name\":\"Japanese\"},{\"code\":\"jw\",\"name\":\"Javanese\"},{\"code\":\"kn\",\"name\":\"Kannada\"},{\"code\":\"kk\",\"name\":\"Kazakh\"},{\"code\":\"km\",\"name\":\"Khmer\"},{\"code\":\"ko\",\"name\":\"Korean\"},{\"code\":\"ku\",\"name\":\"Kurdish (Kurmanji)\"},{\"code\":\"ky\",\"name\":\"Kyrgyz\"},{\"code\":\"lo\",\"name\":\"Lao\"},{\"code\":\"la\",\"name\":\"Latin\"},{\"code\":\"lv\",\"name\":\"Latvian\"},{\"code\":\"lt\",\"name\":\"Lithuanian\"},{\"code\":\"lb\",\"name\":\"Luxembourgish\"},{\"code\":\"mk\",\"name\":\"Macedonian\"},{\"code\":\"mg\",\"name\":\"Malagasy\"},{\"code\":\"ms\",\"name\":\"Malay\"},{\"code\":\"ml\",\"name\":\"Malayalam\"},{\"code\":\"mt\",\"name\":\"Maltese\"},{\"code\":\"mi\",\"name\":\"Maori\"},{\"code\":\"mr\",\"name\":\"Marathi\"},{\"code\":\"mn\",\"name\":\"Mongolian\"},{\"code\":\"my\",\"name\":\"Myanmar (Burmese)\"},{\"code\":\"ne\",\"name\":\"Nepali\"},{\"code\":\"no\",\"name\":\"Norwegian\"},{\"code\":\"ps\",\"name\":\"Pashto\"},{\"code\":\"fa\",\"name\":\"Persian\"},{\"code\":\"pl\",\"name\":\"Polish\"},{\"code\":\"pt\",\"name\":\"Portuguese\"},{\"code\":\"pa\",\"name\":\"Punjabi\"},{\"code\":\"ro\",\"name\":\"Romanian\"},{\"code\":\"ru\",\"name\":\"Russian\"},{\"code\":\"sm\",\"name\":\"Samoan\"},{\"code\":\"gd\",\"name\":\"Scots Gaelic\"},{\"code\":\"sr\",\"name\":\"Serbian\"},{\"code\":\"st\",\"name\":\"Sesotho\"},{\"code\":\"sn\",\"name\":\"Shona\"},{\"code\":\"sd\",\"name\":\"Sindhi\"},{\"code\":\"si\",\"name\":\"Sinhala\"},{\"code\":\"sk\",\"name\":\"Slovak\"},{\"code\":\"sl\",\"name\":\"Slovenian\"},{\"code\":\"so\",\"name\":\"Somali\"},{\"code\":\"es\",\"name\":\"Spanish\"},{\"code\":\"su\",\"name\":\"Sundanese\"},{\"code\":\"sw\",\"name\":\"Swahili\"},{\"code\":\"sv\",\"name\":\"Swedish\"},{\"code\":\"tg\",\"name\":\"Tajik\"},{\"code\":\"ta\",\"name\":\"Tamil\"},{\"code\":\"te\",\"name\":\"Telugu\"},{\"code\":\"th\",\"name\":\"Thai\"},{\"code\":\"tr\",\"name\":\"Turkish\"},{\"code\":\"uk\",\"name\":\"Ukrainian\"},{\"code\":\"ur\",\"name\":\"Urdu\"},{\"code\":\"uz\",\"name\":\"Uzbek\"},{\"code\":\"vi\",\"name\":\"Vietnamese\"},{\"code\":\"cy\",\"name\":\"Welsh\"},{\"code\":\"xh\",\"name\":\"Xhosa\"},{\"code\":\"yi\",\"name\":\"Yiddish\"},{\"code\":\"yo\",\"name\":\"Yoruba\"},{\"code\":\"zu\",\"name\":\"Zulu\"}]"
}
