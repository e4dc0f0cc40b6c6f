/*
 * Resets the stored login and user records in MMKV to sentinel values rather than removing the
 * keys: -1 for numeric keys and an empty string for text keys; device_id_key is left as it is.
 */
package com.galrirex.livechat.utils

import com.quamelio.basemodule.mmkv.MMKVManager

object CacheUtils {
    fun clearCache() {
        MMKVManager.instance.putInt("user_login_create_type", -1)
        MMKVManager.instance.putInt("user_login_register_type", -1)
        MMKVManager.instance.putString("user_login_register_id", "")
        MMKVManager.instance.putString("user_sign_key", "")

        MMKVManager.instance.putLong("user_id", -1)
        MMKVManager.instance.putLong("user_last_login_time", -1)
        MMKVManager.instance.putString("user_info", "")
        MMKVManager.instance.putString("user_settings_info", "")
    }
}
