/*
 * Receives every new IM message and inspects custom messages whose UTF-8 payload is JSON with a
 * version field, then sends each message to the shared view model and to the registered listeners.
 * Version 117 opens a matched dialog over the foreground screen, and versions 110 and 118 mark the
 * C2C conversation with "administrator" as read. Each JSON step runs inside runCatching, so a
 * malformed payload is skipped and the broadcast that follows still happens.
 */
package com.galrirex.livechat.im

import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.App
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.activity.SlideLikedDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class MyV2TIMAdvancedMsgListener : V2TIMAdvancedMsgListener() {
    /**
     * Filled through IMUtils and emptied by clear, which IMUtils calls whenever init detaches
     * listeners.
     */
    private val mCustomMessageReceiverListeners: MutableList<CustomMessageReceiveListener> by lazy { mutableListOf() }

    fun addMessageReceiveListener(listener: CustomMessageReceiveListener) {
        mCustomMessageReceiverListeners.add(listener)
    }

    fun removeMessageReceiveListener(listener: CustomMessageReceiveListener) {
        mCustomMessageReceiverListeners.remove(listener)
    }

    override fun onRecvNewMessage(msg: V2TIMMessage) {
        runCatching {
            if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val data = msg.customElem.data
                val dataString = String(data, StandardCharsets.UTF_8)
                LoggerManager.instance.e("onRecvNewMessage 自定义消息 data = $dataString")
                val jsonObject = JSONObject(dataString)
                // getInt throws when version is not numeric, and runCatching absorbs that.
                if (jsonObject.has("version")
                    && jsonObject.getInt("version") == 117
                    && App.isForeground()
                ) {
                    // Example: a payload {"version":117,"data":{...}} arriving in the foreground
                    // on any screen other than the video call or live room screens opens
                    // SlideLikedDialogActivity with the data object turned back into a string. A
                    // missing data key throws and is swallowed.
                    App.instance.mCurrentActivity?.get()?.let { activity ->
                        if (activity !is VideoCallActivity
                            && activity !is LiveRoomActivity) {
                            SlideLikedDialogActivity.startMatchedDialogActivity(activity,
                                jsonObject.getJSONObject("data").toString())
                        }
                    }
                }
            }
        }

        handleCustomMessage(msg)

        // postValue delivers on the main thread; if several messages arrive before it dispatches,
        // observers see only the last one.
        App.instance.mShareViewModel.mNewMessageLiveData.postValue(msg)
        for (listener in mCustomMessageReceiverListeners) {
            listener.onMessagereceived(msg)
        }
    }

    private fun handleCustomMessage(message: V2TIMMessage) {
        runCatching {
            if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val data: ByteArray = message.getCustomElem().data
                val dataString = String(data, StandardCharsets.UTF_8)
                LoggerManager.instance.e("advance_msg handleCustomMessage 自定义消息 data = $dataString")

                val jsonObject = JSONObject(dataString)
                if (jsonObject.has("version")) {
                    // optInt yields 0 for a non-numeric version, so such messages match neither
                    // case.
                    val version = jsonObject.optInt("version")
                    if (version == 110
                        || version == 118) {
                        markMessageReaded("administrator")
                    }
                }
            }
        }
    }

    private fun markMessageReaded(imUserId: String) {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(imUserId, object : V2TIMCallback {
            override fun onSuccess() {
            }

            override fun onError(code: Int, desc: String) {
            }

        })
    }

    fun clear() {
        mCustomMessageReceiverListeners.clear()
    }

    interface CustomMessageReceiveListener {
        fun onMessagereceived(message: V2TIMMessage)
    }
}
