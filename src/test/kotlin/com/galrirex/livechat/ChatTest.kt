package com.galrirex.livechat

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J17 the one-to-one chat: texts (locked until the user has bought coins), faces, voice, gifts, translation, report, call. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val host = AppHost()

    /** What the anchor's client has from the user: texts as they are, other kinds by their type. */
    private fun received(anchor: String) = host.imHistory(anchor).filter { it.isSelf.not() }.map {
        when (it.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> it.text
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> "face " + String(it.faceData)
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> String(it.customElem.data)
            else -> "sound ${it.soundDuration}"
        }
    }

    private fun dump(v: View, indent: String) {
        println(indent + v.javaClass.simpleName + " " + (if (v.id > 0) v.resources.getResourceEntryName(v.id) else "") + " shown=" + v.isShown + " " + v.width + "x" + v.height + " " + ((v as? android.widget.TextView)?.text ?: ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    @Test
    fun chatWithAnAnchorFromTheMessagesTab() {
        host.signedIn(coins = 100).imSend("anchor-1", "2+2 = 4, 50%25 off")
        host.tap("Messages").tap("Mila").waitForActivity<C2CChatActivity>()
        println(host.screen())
        dump(host.view("chat_layout"), "")
        host.type("chat_message_et", "Hello").tapId("send_tv")
        host.tapId("show_emoji_iv").tap("\uD83D\uDE04").tap("\uD83D\uDE02").tap("DEL").tapId("send_tv")
        println(host.screen())
        host.tapId("show_emoji_iv").tap("\uD83D\uDC96")
        println(host.screen())

        host.tapId("show_gift_iv").tap("Send")
        println(host.screen())
        host.tapId("show_gift_iv").tap("Sports car").tap("Send")
        host.waitForActivity<RechargeDialogActivity>()
        println(host.screen())
        host.back()

        host.activity!!.window.decorView.findViewWithTag<View>("translate_view").performClick()
        host.settle().waitFor("the translation") { !host.shows("translating") }
        println(host.screen())

        host.tap("More").tap("Report").tap("Harassment")
        println(host.screen())
        host.tap("More").tap("Block")
        println(host.screen())
        println(received("anchor-1"))
        println(host.server.user(host.app.mShareViewModel.userDetailsLiveData.value!!.id).coins)

        host.tapId("video_call_iv").waitForActivity<VideoCallActivity>()
        println(host.screen())
    }
}
