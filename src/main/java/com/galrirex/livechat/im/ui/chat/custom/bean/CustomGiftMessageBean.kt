/*
 * Parses a custom IM message whose UTF-8 JSON payload holds giftData as a nested JSON string, and
 * turns that into a GiftDataBean with Gson. onProcessMessage must run before giftData or the
 * display string is read; it sets extra, which onGetDisplayString returns.
 */
package com.galrirex.livechat.im.ui.chat.custom.bean

import com.google.gson.Gson
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.GiftDataBean
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class CustomGiftMessageBean : TUIMessageBean() {

    companion object {
        const val BUSINESS_ID = "custom_gift"
    }

    private var mGiftDataBean: GiftDataBean? = null

    override fun onProcessMessage(v2TIMMessage: V2TIMMessage) {
        try {
            val customElem = v2TIMMessage.customElem
            val dataStr = String(customElem.data, StandardCharsets.UTF_8)
            val jsonObject = JSONObject(dataStr)
            // An absent giftData or bad JSON is caught, leaving mGiftDataBean null so extra falls
            // back to no_support_msg.
            val giftDataStr = jsonObject.getString("giftData")
            val gson = Gson()
            mGiftDataBean = gson.fromJson<GiftDataBean?>(giftDataStr, GiftDataBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A gift named Rose gives "[Rose]".
        extra = if (mGiftDataBean != null) {
            "[${mGiftDataBean!!.name}]"
        } else {
            TUIChatService.getAppContext().getString(R.string.no_support_msg)
        }
    }

    val giftData get() = mGiftDataBean

    override fun onGetDisplayString(): String {
        return extra
    }
}
