/*
 * Persists the chosen language name in its own MMKV instance, using the ID "language".
 */
package com.galrirex.livechat.utils.multilanguage

import com.dramerex.android.extension.MMKVOwner
import com.dramerex.android.extension.mmkvString
import com.tencent.mmkv.MMKV

object LanguageRepository: MMKVOwner {
    override val kv: MMKV = MMKV.mmkvWithID("language")
    var currLang by mmkvString("")
}
