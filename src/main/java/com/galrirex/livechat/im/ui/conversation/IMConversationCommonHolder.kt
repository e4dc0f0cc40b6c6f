/*
 * Binds one conversation-list row on top of the stock holder: it gives the administrator
 * conversation a fixed title and avatar, rewrites the preview and time when the last message is
 * custom, and shows an online indicator read from the peer's friend profile. layoutViews runs the
 * base binding first, overrides its texts, then calls layoutVariableViews, which forces
 * center-crop on the avatar image by reflection and starts an asynchronous friend-info lookup.
 * mUserImId, set on each bind, is shared with that lookup's callback so a late reply for a reused
 * row is ignored.
 */
package com.galrirex.livechat.im.ui.conversation

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.lihang.ShadowLayout
import com.quamelio.basemodule.logger.LoggerManager
import com.galrirex.livechat.R
import com.galrirex.livechat.im.ui.chat.custom.bean.CustomVideoCallDurationMessageBean
import com.tencent.imsdk.v2.V2TIMFriendInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationCommonHolder
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationIconView
import java.nio.charset.StandardCharsets
import java.util.Date
import org.json.JSONObject

class IMConversationCommonHolder(itemView: View) : ConversationCommonHolder(itemView) {

    lateinit var mAvatarView: ConversationIconView
    lateinit var mOnlineStateView: ShadowLayout
    /** The user this row shows now; a reply for an earlier row's user is dropped. */
    private var mUserImId: String? = null

    init {
        initView()
    }

    /**
     * Views are looked up once per holder; layoutViews and the lookup callback rely on them being
     * set.
     */
    private fun initView() {
        mAvatarView = itemView.findViewById(R.id.avatar_view)
        mOnlineStateView = itemView.findViewById(R.id.online_state_view)
    }

    override fun layoutViews(conversation: ConversationInfo, position: Int) {
        super.layoutViews(conversation, position)
        // The administrator conversation gets a localized title and a built-in avatar instead of
        // its own.
        if (conversation.id == "administrator") {
            titleText.text = itemView.context.getText(R.string.admin_nickname)
        } else {
            titleText.text = conversation.title
        }
        mAvatarView.setRadius(mAdapter.itemAvatarRadius)
        if (conversation.id == "administrator") {
            mAvatarView.setBitmapResId(R.drawable.ic_admin_default_avatar)
        } else if (!conversation.iconUrlList.isNullOrEmpty()) {
            mAvatarView.conversation = conversation
        }
        // A draft keeps the preview the base binding produced.
        if (conversation.draft == null) {
            val lastMessage = conversation.lastMessage
            if (lastMessage != null && lastMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                // Texts are cleared first, so a custom message that handleCustomMessage doesn't
                // recognize, or fails to parse, ends with an empty preview and time.
                messageText.text = ""
                timelineText.text = ""
                handleCustomMessage(lastMessage, conversation.lastMessageTime)
            }
        }
        layoutVariableViews(conversation, position)
    }

    /**
     * Chooses the preview by payload shape: JSON with a version key is handled by version number,
     * JSON with inviter and actionType as a call signal; anything else, and any thrown exception,
     * leaves the cleared texts.
     */
    private fun handleCustomMessage(
        lastMessage: V2TIMMessage,
        lastMessageTime: Long
    ) {
        try {
            val customElem = lastMessage.customElem
            val dataStr = String(customElem.data, StandardCharsets.UTF_8)
            val jsonObject = JSONObject(dataStr)
            if (jsonObject.has("version")) {
                // Version 2 shows text only when ChatMessageParser yields a
                // CustomVideoCallDurationMessageBean, as "[VIDEOCALL: " plus its formatted
                // duration and "]"; version 7 shows "[Image]"; other versions show nothing.
                when (jsonObject.getInt("version")) {
                    2 -> {
                        val messageBean = ChatMessageParser.parseMessage(lastMessage)
                        if (messageBean is CustomVideoCallDurationMessageBean) {
                            messageText.text = "[VIDEOCALL: ${messageBean.onGetDisplayString()}]"
                            // lastMessageTime is in seconds while Date takes milliseconds, e.g. 90
                            // becomes 90000.
                            timelineText.text =
                                DateTimeUtil.getTimeFormatText(Date(lastMessageTime * 1000))
                        }
                    }

                    7 -> {
                        messageText.text = "[Image]"
                        timelineText.text =
                            DateTimeUtil.getTimeFormatText(Date(lastMessageTime * 1000))
                    }
                }
            } else if (jsonObject.has("inviter") && jsonObject.has("actionType")) {
                // A payload CallModel can't convert returns here with the texts still empty.
                val messageBean = CallModel.convert2VideoCallData(lastMessage)
                if (messageBean == null) {
                    return
                }

                val sender = lastMessage.sender
                // First non-empty of name card, friend remark and nickname, else the sender ID.
                val sponsor =
                    if (!TextUtils.isEmpty(lastMessage.nameCard)) {
                        lastMessage.nameCard
                    } else if (!TextUtils.isEmpty(lastMessage.friendRemark)) {
                        lastMessage.friendRemark
                    } else if (!TextUtils.isEmpty(lastMessage.nickName)) {
                        lastMessage.nickName
                    } else {
                        sender
                    }

                val isGroup = !TextUtils.isEmpty(lastMessage.groupID)
                var displayString: String? = null

                when (messageBean.action) {
                    4 -> {
                        // For action 4, a group call whose only invitee is the sender builds
                        // nothing; otherwise invitees are joined with "、", e.g. [a, b] gives
                        // "a、b", kept only for groups.
                        if (isGroup &&
                            messageBean.invitedList?.size == 1 &&
                            messageBean.invitedList?.get(0) == lastMessage.sender
                        ) {
                            // the sender is the only invitee: nothing to build
                        } else {
                            val stringBuilder = StringBuilder()
                            val invitedList = messageBean.invitedList
                            if (!invitedList.isNullOrEmpty()) {
                                for (user in invitedList) {
                                    stringBuilder.append(user).append("、")
                                }
                                if (stringBuilder.isNotEmpty()) {
                                    // Removes the trailing separator; the builder is non-empty
                                    // whenever the list was.
                                    stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length)
                                }
                            }
                            displayString = if (isGroup) {
                                stringBuilder.toString()
                            } else {
                                null
                            }
                        }
                    }

                    5 -> {
                        // Action 5 formats the duration only for one-to-one chats; groups get
                        // null.
                        val duration = messageBean.duration
                        displayString = if (isGroup) {
                            null
                        } else {
                            DateTimeUtil.formatSecondsTo00(duration)
                        }
                    }
                }
                messageText.text = ""
                timelineText.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records the row's user before starting the lookup so the callback can tell whether the row
     * still shows that user.
     */
    private fun layoutVariableViews(conversation: ConversationInfo, position: Int) {
        modifyAvatarCenterCrop()
        val userImId = conversation.id
        mUserImId = userImId
        loadUserExtendInfo(userImId)
    }

    /**
     * mIconView is a private field of ConversationIconView; if it is missing or not an ImageView,
     * the exception is caught and the scale type stays unchanged.
     */
    private fun modifyAvatarCenterCrop() {
        try {
            val clazz: Class<*> = mAvatarView.javaClass
            @SuppressLint("DiscouragedPrivateApi") val field = clazz.getDeclaredField("mIconView")
            field.isAccessible = true
            val imageView = field[mAvatarView] as ImageView
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadUserExtendInfo(userImId: String) {
        // The result arrives asynchronously through the callback, and is dropped when the row has
        // been bound to another user meanwhile. Every failure path hides the online indicator.
        V2TIMManager.getFriendshipManager().getFriendsInfo(mutableListOf(userImId), object : V2TIMValueCallback<List<V2TIMFriendInfoResult>?> {
                override fun onSuccess(userFullInfos: List<V2TIMFriendInfoResult>?) {
                    if (userImId != mUserImId) return
                    if (userFullInfos.isNullOrEmpty()) {
                        LoggerManager.getInstance().e("loadUserExtendInfo empty")
                        noUserExtendInfo()
                        return
                    }
                    // Only the first result is read; customInfo maps keys to byte arrays.
                    val userStatus =
                        userFullInfos.first().friendInfo.userProfile.customInfo
                    if (userStatus.isNullOrEmpty()) {
                        noUserExtendInfo()
                        return
                    }
                    // The online value is UTF-8 text parsed as an int, e.g. "2" gives 2; with no
                    // online key the state is -1 and the indicator is hidden.
                    val onlineState = if (userStatus.containsKey("online"))
                        String(userStatus["online"]!!, StandardCharsets.UTF_8).toInt()
                    else
                        -1
                    if (onlineState == -1) {
                        noUserExtendInfo()
                    } else {
                        showOnlineState(onlineState)
                    }
                }

                // The error is logged even for a stale row; only hiding the indicator is skipped.
                override fun onError(errorCode: Int, msg: String) {
                    LoggerManager.getInstance().e("loadUserExtendInfo errorCode = $errorCode, msg = $msg")
                    if (userImId != mUserImId) return
                    noUserExtendInfo()
                }
            }
        )
    }

    /**
     * Shows the indicator for states 0 and 2, hides it otherwise.
     */
    private fun showOnlineState(onlineState: Int) {
        // Set visible first, so a row hidden earlier shows again for 0 or 2; other values end
        // GONE.
        mOnlineStateView.visibility = View.VISIBLE
        when (onlineState) {
            0, 2 -> {
                mOnlineStateView.setLayoutBackground(Color.parseColor("#FF1EE880"))
            }
            else -> {
                mOnlineStateView.visibility = View.GONE
            }
        }
    }

    private fun noUserExtendInfo() {
        mOnlineStateView.visibility = View.GONE
    }
}
