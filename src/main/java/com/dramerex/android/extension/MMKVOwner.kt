package com.dramerex.android.extension

import com.tencent.mmkv.MMKV

/**
 * An owner of MMKV-backed properties: `var x by mmkvString("")` stores x in [kv] under the
 * property's name.
 */
interface MMKVOwner {
    val kv: MMKV

    companion object {
        /**
         * The default MMKV instance, or null while MMKV.initialize has not run yet (defaultMMKV
         * throws then).
         */
        fun getDefault(): MMKV? = runCatching { MMKV.defaultMMKV() }.getOrNull()
    }
}

fun MMKVOwner.mmkvString(default: String) =
    MMKVProperty({ kv.decodeString(it, default) ?: default }, { kv.encode(it.first, it.second) })
