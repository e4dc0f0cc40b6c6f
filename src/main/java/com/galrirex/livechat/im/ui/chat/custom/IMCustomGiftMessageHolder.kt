/*
 * Renders a gift chat message: for a CustomGiftMessageBean it loads the gift's effect as an
 * animated WebP into gift_iv and makes the message bubble background transparent, so only the
 * image shows.
 */
package com.galrirex.livechat.im.ui.chat.custom

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.quamelio.basemodule.glide.GlideLoadManager
import com.galrirex.livechat.R
import com.galrirex.livechat.im.ui.chat.custom.bean.CustomGiftMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MessageContentHolder

class IMCustomGiftMessageHolder(itemView: View) : MessageContentHolder(itemView) {

    override fun getVariableLayout(): Int = R.layout.item_gift_custom_msg

    override fun layoutVariableViews(msg: TUIMessageBean, position: Int) {
        // Any other bean type returns early and leaves the views as they were.
        if (msg !is CustomGiftMessageBean) {
            return
        }
        val giftIv = itemView.findViewById<AppCompatImageView>(R.id.gift_iv)
        GlideLoadManager.getInstance().displayWebpImageForView(giftIv, msg.giftData!!.effect)
        msgArea.background = ColorDrawable(Color.TRANSPARENT)
    }
}
