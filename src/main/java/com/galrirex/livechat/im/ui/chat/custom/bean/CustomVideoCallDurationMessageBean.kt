/*
 * Parses a custom IM message whose UTF-8 JSON payload carries an integer duration, exposes it as
 * videoDuration and formats it with CallEndTimeUtils when displayed.
 */
package com.galrirex.livechat.im.ui.chat.custom.bean

import com.galrirex.livechat.utils.CallEndTimeUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class CustomVideoCallDurationMessageBean : TUIMessageBean() {
    companion object {
        const val BUSINESS_ID = "video_call_duration"
    }

    private var mDuration = 0

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        try {
            val customElem = v2TIMMessage.customElem
            val dataStr = String(customElem.data, StandardCharsets.UTF_8)
            val jsonObject = JSONObject(dataStr)
            // Bad JSON or a missing or non-integer duration is caught and leaves mDuration at 0.
            mDuration = jsonObject.getInt("duration")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // extra holds the raw number, e.g. 65 becomes "65".
        extra = "$mDuration"
    }

    val videoDuration get() = mDuration

    override fun onGetDisplayString(): String {
        return CallEndTimeUtils.parseDurationSecond(videoDuration, false)
    }
}
