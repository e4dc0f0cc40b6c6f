package com.galrirex.livechat.utils

import java.security.MessageDigest

object MD5Utils {

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    fun getMD5String(s: String): String {
        return MessageDigest.getInstance("MD5").digest(s.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
