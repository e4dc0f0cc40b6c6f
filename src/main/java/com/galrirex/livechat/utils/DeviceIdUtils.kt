/*
 * Returns a device id that is created once from the prefix plus a random UUID, then kept in MMKV
 * so later calls return the same value.
 */
package com.galrirex.livechat.utils

import android.text.TextUtils
import com.quamelio.basemodule.mmkv.MMKVManager
import java.util.UUID

object DeviceIdUtils {

    const val DEVICE_ID_PREFIX = "WOO_CHAT"

    fun getDeviceId(): String {
        var uuid = getIdFromMMKV()
        // A null or empty stored value triggers generation, and the new id is saved before it is
        // returned.
        if (TextUtils.isEmpty(uuid)) {
            uuid = "${DEVICE_ID_PREFIX}_${UUID.randomUUID().toString()}"
            saveIdToMMKV(uuid)
        }
        return uuid!!
    }

    fun getIdFromMMKV(): String? {
        return MMKVManager.instance.getString("device_id_key")
    }

    fun saveIdToMMKV(uuid: String) {
        MMKVManager.instance.putString("device_id_key", uuid)
    }
}
