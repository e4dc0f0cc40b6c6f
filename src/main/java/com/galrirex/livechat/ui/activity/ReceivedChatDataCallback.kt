/*
 * Receives the sender's profile lookup and builds the ChatDataBean for a received message, which
 * it passes to next. isVip and level are Ref.IntRef holders shared with the caller, so values
 * parsed here are written back into them. Their current values serve as fallbacks when the profile
 * lacks them or the lookup fails.
 */
package com.galrirex.livechat.ui.activity

import com.galrirex.livechat.bean.ChatDataBean
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref

internal class ReceivedChatDataCallback(private val isVip: Ref.IntRef,
    private val level: Ref.IntRef, private val next: ((ChatDataBean) -> Unit)?,
    private val sender: V2TIMGroupMemberInfo,
    private val text: String,
    private val activity: LiveRoomActivity) : V2TIMValueCallback<List<V2TIMUserFullInfo>> {

    override fun onSuccess(userFullInfos: List<V2TIMUserFullInfo>) {
        // Only the first returned profile is read; an empty list leaves isVip and level unchanged.
        userFullInfos.firstOrNull().let { user ->
            user?.customInfo?.takeIf { it.isNotEmpty() }?.let { customInfo ->

                if (customInfo.containsKey("vip")) {
                    // Each value is UTF-8 bytes holding a decimal integer; for example, the bytes
                    // of "2" yield 2.
                    isVip.element = (customInfo["vip"] as ByteArray).toString(StandardCharsets.UTF_8).toInt()
                }

                if (customInfo.containsKey("level")) {
                    level.element = (customInfo["level"] as ByteArray).toString(StandardCharsets.UTF_8).toInt()
                }

            }
            // Runs even when the user or its custom info is missing, keeping the prior isVip and
            // level; the role is 1 (user colours) when the sender differs from userImMark, else 0
            // (anchor colours).
            next?.invoke(
                ChatDataBean(sender.faceUrl, sender.nickName, text,
                    sender.userID, isVip.element, level.element, if (sender.userID != activity.mLiveRoomBean.userImMark) 1 else 0
                )
            )
        }
    }

    /**
     * On failure the same bean is built from whatever isVip and level already hold, so the message
     * still reaches next.
     */
    override fun onError(errorCode: Int, msg: String?) {
        next?.invoke(
            ChatDataBean(sender.faceUrl, sender.nickName, text,
                sender.userID, isVip.element, level.element, if (sender.userID != activity.mLiveRoomBean.userImMark) 1 else 0
            )
        )
    }
}
