/*
 * Text message holder that adds a translate toggle icon to incoming rows and rewrites
 * call-signalling custom messages as short labels. Each bind first lets the parent lay out the
 * row, then replaces the text of call messages, then finds or creates the icon inside
 * msgContentLinear by its tag. Tapping the icon toggles the message id in
 * IMMessageListAdapter.mTranslateCacheMap and asks the adapter to translate. The row is then
 * redrawn from that map on the next bind. Outgoing rows hide the icon.
 */
package com.galrirex.livechat.im.ui.chat

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.galrirex.livechat.R
import com.galrirex.livechat.ext.ViewExt
import com.galrirex.livechat.im.ui.chat.IMMessageListAdapter.Companion.mTranslateCacheMap
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.CallModel
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import org.json.JSONObject

class IMMessageTextHolder(itemView: View) : TextMessageHolder(itemView) {


    override fun layoutVariableViews(message: TUIMessageBean, position: Int) {
        super.layoutVariableViews(message, position)
        // This runs before the translation check so the untranslated text already holds the call
        // label. A cached translation then overwrites that text.
        handleInviterInfo(message)
        // Holders are reused, so an icon added on an earlier bind is looked up before a new one is
        // created.
        var translateView = getExsitTranslateView()
        if (!message.isSelf) {
            if (translateView == null) {
                translateView = createTranslateView()
                // The icon is appended after the existing children of the content row.
                msgContentLinear.addView(translateView)
            }
            translateView.visibility = View.VISIBLE
            // A new listener is set on each bind so that it captures the current message and
            // position.
            translateView.setOnClickListener(object : ViewExt.OnDebouncingClickListener() {
                override fun onDebouncingClick(v: View) {
                    val translateImage = v as ImageView
                    // Toggle logic: any cached entry, whether the placeholder or finished text,
                    // means translation is showing, so a tap removes it. Otherwise the tap stores
                    // "translating" and starts the request.
                    if (mTranslateCacheMap.containsKey(message.id)) {
                        mTranslateCacheMap.remove(message.id)
                        // Re-applies the call label at once when the message has extra text. The
                        // row is also re-bound by notifyItemChanged below.
                        message.extra?.let {
                            handleInviterInfo(message)
                        }
                    } else {
                        // The placeholder marks the row as translating and is shown as its text
                        // until the adapter callback replaces or removes it.
                        mTranslateCacheMap[message.id] = "translating"
                        // The message's extra string is the text that gets translated.
                        translate(message.id, message.extra)
                    }
                    // Uses the position captured when this listener was set during binding.
                    mAdapter.notifyItemChanged(position)
                }
            })
            if (mTranslateCacheMap.containsKey(message.id)) {
                translateView.setImageResource(R.drawable.ic_chat_msg_translate_reset)
                // Shows the cached value, which stays the "translating" placeholder until the
                // request finishes.
                FaceManager.handlerEmojiText(msgBodyText, mTranslateCacheMap[message.id], false)
            } else {
                translateView.setImageResource(R.drawable.ic_chat_msg_translate_normal)
                // With no translation, call messages keep their readable label.
                handleInviterInfo(message)
            }
        } else {
            if (translateView != null) {
                // An icon left over from an earlier bind of this reused holder is hidden with
                // GONE, so it takes no space in an outgoing row.
                translateView.visibility = View.GONE
            }

        }

    }


    /**
     * Builds a square icon sized from dp_25, centred vertically, with a 10 px right margin. The
     * "translate_view" tag is how getExsitTranslateView finds it again.
     */
    private fun createTranslateView(): ImageView {
        var translateView = ImageView(itemView.context)
        translateView.setImageResource(R.drawable.ic_chat_msg_translate_normal)
        val width = itemView.context.resources.getDimension(R.dimen.dp_25).toInt()
        val lp = LinearLayout.LayoutParams(width, width)
        lp.gravity = Gravity.CENTER_VERTICAL
        lp.rightMargin = 10
        translateView.scaleType = ImageView.ScaleType.CENTER
        translateView.tag = "translate_view"
        translateView.layoutParams = lp
        return translateView
    }

    /**
     * Scans the direct children of msgContentLinear and returns the first one tagged
     * "translate_view", or null when no icon has been added yet.
     */
    private fun getExsitTranslateView(): ImageView? {
        val childNums = msgContentLinear.childCount
        for (i in 0 until childNums) {
            val tag = msgContentLinear.getChildAt(i).tag
            if (tag != null && tag.toString().equals("translate_view")) {
                return msgContentLinear.getChildAt(i) as ImageView
            }
        }
        return null
    }

    fun translate(messageId: String, words: String) {
        // The cast depends on this holder having been created by IMMessageListAdapter, whose
        // onCreateViewHolder builds it.
        val adapter = mAdapter as IMMessageListAdapter
        adapter.translate(messageId, words)
    }

    /**
     * Only a custom element whose JSON has both "inviter" and "actionType", and that CallModel can
     * convert, is rewritten. Other messages keep the text the parent set, and parse errors are
     * printed and ignored.
     */
    fun handleInviterInfo(messageInfo: TUIMessageBean) {
        try {
            val v2TIMMessage = messageInfo.v2TIMMessage
            if (v2TIMMessage != null && v2TIMMessage.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                val data = v2TIMMessage.customElem.data
                val string = String(data)
                val customObj = JSONObject(string)
                if (customObj.has("inviter") && customObj.has("actionType")) {
                    val callModel: CallModel? = CallModel.convert2VideoCallData(v2TIMMessage)
                    if (callModel != null) {
                        val callContent: String
                        // Display name priority is nameCard, then friendRemark, then nickName,
                        // falling back to the sender id.
                        var userName = v2TIMMessage.sender
                        if (!TextUtils.isEmpty(v2TIMMessage.nameCard)) {
                            userName = v2TIMMessage.nameCard
                        } else if (!TextUtils.isEmpty(v2TIMMessage.friendRemark)) {
                            userName = v2TIMMessage.friendRemark
                        } else if (!TextUtils.isEmpty(v2TIMMessage.nickName)) {
                            userName = v2TIMMessage.nickName
                        }
                        // A non-empty groupID selects the group wording. One-to-one calls get
                        // bracketed tags instead.
                        val isGroup = !TextUtils.isEmpty(v2TIMMessage.groupID)
                        // callModel.action codes: 1 dial, 2 cancel, 3 reject, 4 no response, 5 end, 6 busy, 7 accept
                        when (callModel.action) {
                            1 -> {
                                callContent = if (isGroup) {
                                    "\"$userName\" " + "发起群通话"
                                } else {
                                    "[VIDEOCALL]"
                                }
                            }

                            2 -> {
                                callContent = if (isGroup) {
                                    "取消群通话"
                                } else {
                                    "[CANCEL]"
                                }
                            }

                            4 -> {
                                val invitedList = callModel.invitedList
                                // When the sender is the group's only invitee, the label names the
                                // sender. Otherwise all invitee ids are joined with "、", so
                                // ["a","b"] becomes "a、b" once the trailing separator is deleted.
                                val isSenderOnlyInvitee =
                                    isGroup && invitedList != null && invitedList.size == 1 && invitedList[0] == v2TIMMessage.sender
                                callContent = if (isSenderOnlyInvitee) {
                                    "\"$userName\" " + "[NORESPONSE]"
                                } else {
                                    val noResponseSb = StringBuilder()
                                    if (invitedList != null && invitedList.isNotEmpty()) {
                                        for (invitee in invitedList) {
                                            noResponseSb.append(invitee).append("、")
                                        }
                                        if (noResponseSb.isNotEmpty()) noResponseSb.delete(
                                            noResponseSb.length - 1,
                                            noResponseSb.length
                                        )
                                    }
                                    // One-to-one calls drop the invitee list and show only the
                                    // tag.
                                    if (isGroup) {
                                        "\"$noResponseSb\" " + "[NORESPONSE]"
                                    } else {
                                        "[NORESPONSE]"
                                    }
                                }
                            }

                            3 -> {
                                callContent = if (isGroup) {
                                    "\"$userName\" " + "拒绝群通话"
                                } else {
                                    "[REJECTED]"
                                }
                            }

                            7 -> {
                                callContent = if (isGroup) {
                                    "\"$userName\" " + "已接听"
                                } else {
                                    "[ACCEPT]"
                                }
                            }

                            6 -> {
                                callContent = if (isGroup) {
                                    "\"$userName\" " + "忙线"
                                } else {
                                    "[BUSY]"
                                }
                            }

                            5 -> {
                                // A one-to-one call that ended shows callModel.duration formatted
                                // by DateTimeUtil.formatSecondsTo00 inside the tag. The group
                                // version has no duration.
                                callContent = if (isGroup) {
                                    "结束群通话"
                                } else {
                                    "[END: " + DateTimeUtil.formatSecondsTo00(callModel.duration) + "]"
                                }
                            }

                            else -> {
                                // Covers any action code not handled above.
                                callContent = "[UNKNOWN]"
                            }
                        }
                        setTextMessage(callContent)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sets the text directly, without the FaceManager emoji handling used for translated text.
     */
    private fun setTextMessage(str: String) {
        msgBodyText.text = str
    }
}
