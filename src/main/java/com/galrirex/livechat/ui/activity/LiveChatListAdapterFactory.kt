/*
 * A function object that returns a new LiveChatListAdapter on each call.
 */
package com.galrirex.livechat.ui.activity

import com.galrirex.livechat.adapter.LiveChatListAdapter

internal object LiveChatListAdapterFactory : () -> LiveChatListAdapter {
    override fun invoke(): LiveChatListAdapter = LiveChatListAdapter()
}
