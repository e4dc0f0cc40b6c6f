package com.galrirex.livechat

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.galrirex.livechat.im.ui.chat.IMMessageListAdapter
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.tencent.imsdk.v2.V2TIMMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J17 the one-to-one chat: texts (locked until the user has bought coins), faces, voice, gifts, translation, report, call. */
@RunWith(RobolectricTestRunner::class)
class ChatTest {

    @get:Rule
    val host = AppHost()

    /** What the anchor's client has from the user: texts as they are, the other kinds by their content. */
    private fun received(anchor: String) = host.imHistory(anchor).filterNot { it.isSelf }.map {
        when (it.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> it.text
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> "face " + String(it.faceData)
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> String(it.customElem.data).substringBefore(",\"giftData\"")
            else -> "sound ${it.soundDuration}s"
        }
    }

    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** An open chat keeps its listener on the app's IM client, which outlives the test: it would read later tests' messages. */

    @Test
    fun chatWithAnAnchorFromTheMessagesTab() {
        host.signedIn(coins = 100).imSend("anchor-1", "2+2 = 4, 50%25 off")
        host.tap("Messages").tap("Mila").waitForActivity<C2CChatActivity>()

        // The incoming text is translated through the translation page, which gives it back unchanged.
        host.activity!!.window.decorView.findViewWithTag<View>("translate_view").performClick()
        val id = host.imHistory("anchor-1").single().msgID
        host.waitFor("the translation") { IMMessageListAdapter.mTranslateCacheMap[id] != "translating" }
        assertEquals("2+2 = 4, 50%25 off", IMMessageListAdapter.mTranslateCacheMap[id])

        // Two texts (the second of emoji; DEL takes a whole face key) and a custom face.
        host.type("chat_message_et", "Hello").tapId("send_tv").back()
        assertEquals(listOf("Mila", "Hello"), host.texts().dropWhile { it != "Mila" }.take(2))
        host.tap("Mila").waitForActivity<C2CChatActivity>()
        host.tapId("show_emoji_iv").tap("\uD83D\uDE04").tap("\uD83D\uDE02").tap("DEL")
        assertEquals("[smile]", (host.view("chat_message_et") as TextView).text.toString())
        host.tapId("send_tv").tapId("show_emoji_iv").tap("\uD83D\uDC96")
        assertTrue(host.shows("Hello") && host.shows("\uD83D\uDE04") && host.shows("\uD83D\uDC96"))

        // A rose (10 coins) is charged and sent; a sports car (300) is more than the 90 left.
        host.tapId("show_gift_iv").tap("Send")
        host.tapId("show_gift_iv").tap("Sports car").tap("Send").waitForActivity<RechargeDialogActivity>()
        assertEquals(90, host.server.user(host.app.mShareViewModel.userDetailsLiveData.value!!.id).coins)
        host.back()

        host.tap("More").tap("Report").tap("Harassment")
        assertEquals("Success", toast())
        assertEquals(listOf("Hello", "[smile]", "face [big_heart]", """{"businessID":"custom_gift","version":1"""),
            received("anchor-1"))

        host.tapId("video_call_iv").waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("Mila") && host.shows("Waiting for an answer"))
    }

    @Test
    fun lockedChatAndTooFewCoinsLeadToRecharge() {
        host.signedIn().imSend("anchor-2", "Hi")
        host.tap("Messages").tap("Ava").waitForActivity<C2CChatActivity>()
        host.type("chat_message_et", "Hello").tapId("send_tv")
        assertTrue(host.shows("Message not sent. Please recharge to keep chatting."))
        assertEquals(emptyList<String>(), received("anchor-2"))
        host.tapId("unlock_chat_layout").waitForActivity<RechargeDialogActivity>()
        host.back().tapId("video_call_iv").waitForActivity<RechargeDialogActivity>()
        assertEquals("Insufficient balance", toast())
        host.back().tap("More").tap("Block")
        assertEquals("Success", toast())
    }

    @Test
    fun voiceMessagesNeedThePermissionAndASecond() {
        host.signedIn(coins = 10).imSend("anchor-1", "Hi").tap("Messages").tap("Mila").waitForActivity<C2CChatActivity>()
        val chat = host.activity!!
        host.tapId("show_voice_iv")
        val request = shadowOf(chat).lastRequestedPermission
        chat.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        host.settle()
        assertEquals("Need audio permission", toast())

        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        host.tapId("show_voice_iv").tapId("voice_cancel_btn")
        assertEquals("Recording cancelled", toast())
        // The voice button takes one tap per half second (real time).
        host.settle(quietMs = 600).tapId("show_voice_iv").tapId("voice_send_btn")
        assertEquals("Recording too short", toast())
        host.settle(quietMs = 600).tapId("show_voice_iv").advance(Duration.ofSeconds(2)).tapId("voice_send_btn")
        assertEquals(listOf("sound 2s"), received("anchor-1"))
        assertTrue(host.shows("\u25B6 2\""))
    }
}
