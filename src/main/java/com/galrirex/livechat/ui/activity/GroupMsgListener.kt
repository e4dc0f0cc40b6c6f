/*
 * Routes IM group messages for the live room into LiveRoomActivity. Text messages become a chat
 * bean through createReceivedChatDataBean, which then goes either straight into the list or to
 * translate. Custom messages are UTF-8 JSON dispatched on an integer "version": the gift case
 * drives the side panel and a chat line, 2002 may show a rank banner and then refreshes the viewer
 * count, and 2003 leaves the room. Messages from any other group are dropped.
 */
package com.galrirex.livechat.ui.activity

import com.google.gson.Gson
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.bean.GiftDataBean
import com.galrirex.livechat.utils.SideSlidingData
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import org.json.JSONObject
import java.nio.charset.StandardCharsets

internal class GroupMsgListener(private val activity: LiveRoomActivity) : V2TIMSimpleMsgListener() {
    override fun onRecvGroupTextMessage(msgID: String?, groupID: String, sender: V2TIMGroupMemberInfo, text: String) {
        // 接收文本消息
        if (groupID.isNotEmpty() && groupID == activity.mLiveRoomBean.imGroupId) {
            activity.createReceivedChatDataBean(text, sender) { chatDataBean ->
                if (chatDataBean.textMsg.isNullOrEmpty()) {
                    activity.addNewMessage(chatDataBean)
                } else {
                    activity.translate(chatDataBean)
                }
            }
        }
    }

    override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo, customData: ByteArray) {
        // 接收自定义消息; like text, only this room's group counts
        if (groupID.isNullOrEmpty() || groupID != activity.mLiveRoomBean.imGroupId) return
        // Any failure in decoding, JSON or Gson parsing, or the UI calls below is caught by the
        // empty handler, so a bad message is skipped silently apart from the log line.
        try {
            val data = String(customData, StandardCharsets.UTF_8)
            LoggerManager.getInstance().e("LiveRoom 自定义消息 data = $data")
            val jsonObject = JSONObject(data)
            if (jsonObject.has("version")) {
                // getInt throws if "version" is not numeric; versions other than the three handled
                // fall through and do nothing.
                val version = jsonObject.getInt("version")
                when (version) {
                    // "data" is a JSON string with the gift; it is shown in the side panel and
                    // as the sender's chat line, using the plural text when giftCount is above 1.
                    103 -> {
                        // 礼物消息
                        if (jsonObject.has("data")) {
                            val giftData = jsonObject.getString("data")
                            val giftDataBean = Gson().fromJson(giftData, GiftDataBean::class.java)
                            activity.mSideSlidingViewHelper.showView(SideSlidingData(SideSlidingData.TYPE_RECEIVED_GIFT, sender.faceUrl, sender.nickName, giftDataBean))
                            // The chat line is the sender's, shown here only (sent to the group it
                            // would come from this user).
                            activity.createReceivedChatDataBean(if (giftDataBean.giftCount > 1) {
                                // With giftCount 3 the plural template is formatted with 3 and the
                                // gift name; a count of 1 or less uses the single-gift template,
                                // with the same argument order.
                                activity.getString(R.string.send_more_than_one_gift_tip).format(giftDataBean.giftCount, giftDataBean.name)
                            } else {
                                activity.getString(R.string.send_a_gift_tip).format(giftDataBean.giftCount, giftDataBean.name)
                            }, sender) { activity.addNewMessage(it) }
                        }
                    }
                    2002 -> {
                        // 榜单前三名显示提示，并刷新观看人数
                        if (jsonObject.has("data")) {
                            val info = jsonObject.getJSONObject("data")
                            if (info.has("livingRoomRank")) {
                                val livingRoomRank = info.getInt("livingRoomRank")
                                // Only ranks 1, 2 and 3 get the banner; a rank of 0 or 4 shows
                                // nothing.
                                if (livingRoomRank in 1..3) {
                                    activity.mSideSlidingViewHelper.showView(
                                        SideSlidingData(
                                            SideSlidingData.TYPE_JOIN_ROOM,
                                            info.getString("avatar"),
                                            info.getString("nickname"),
                                            rank = livingRoomRank
                                        )
                                    )
                                }
                            }
                        }
                        // Runs on every 2002 message, whether or not "data" or a rank was present.
                        activity.getLivingViewerNum()
                    }
                    2003 -> {
                        // 离开直播间
                        activity.leaveLivingRoom(true)
                    }
                }
            }
        } catch (ignored: Throwable) {

        }

    }
}
