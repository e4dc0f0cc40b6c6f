/*
 * Renders a video-call-duration chat message by formatting the bean's duration through
 * CallEndTimeUtils.parseDurationSecond into duration_tv; the bean's display string uses the same
 * formatter, so the bubble and the conversation preview agree.
 */
package com.galrirex.livechat.im.ui.chat.custom

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.galrirex.livechat.R
import com.galrirex.livechat.im.ui.chat.custom.bean.CustomVideoCallDurationMessageBean
import com.galrirex.livechat.utils.CallEndTimeUtils
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder

class IMCustomVideoCallDurationMessageHolder(itemView: View) : MessageContentHolder(itemView) {
    override fun getVariableLayout(): Int = R.layout.item_video_call_duration_custom_msg

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        // Other bean types return early without touching duration_tv.
        if (msg !is CustomVideoCallDurationMessageBean) {
            return
        }
        val durationTv = itemView.findViewById<AppCompatTextView>(R.id.duration_tv)
        durationTv.text = CallEndTimeUtils.parseDurationSecond(msg.videoDuration, false)
    }
}
