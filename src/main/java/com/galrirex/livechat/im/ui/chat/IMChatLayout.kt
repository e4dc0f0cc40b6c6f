/*
 * Chat view that, during default initialisation, attaches an IMMessageListAdapter to its message
 * list and then runs the parent setup.
 */
package com.galrirex.livechat.im.ui.chat

import android.content.Context
import android.util.AttributeSet
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView

class IMChatLayout : ChatView {


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initDefault() {
        // The adapter is set only when the list has none yet, so a repeated init keeps the adapter
        // that is already attached.
        if (messageLayout.getAdapter() == null) {
            mAdapter = IMMessageListAdapter()
            messageLayout.setAdapter(mAdapter)
        }

        super.initDefault()
    }


}
