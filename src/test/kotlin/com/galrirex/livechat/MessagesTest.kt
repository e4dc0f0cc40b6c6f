/*
 * Drives the messages tab and IM events through the AppHost rule and checks them by what the
 * screen shows. Each test signs in, then feeds IM traffic with host.imSend, IMServer.setProfile or
 * IMServer.kickOffline, and reads the result through the shown texts, taps and activity waits.
 * rows strips the clock texts, so the expected lists do not depend on when a message arrives.
 * chatPeer reads the conversation's peer from the chat screen's launch intent, so it only works
 * while a C2CChatActivity is in front.
 */
package com.galrirex.livechat

import android.view.View
import com.galrirex.livechat.im.ui.conversation.IMConversationLayout
import com.galrirex.livechat.ui.activity.AnchorDetailsActivity
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.ui.activity.SlideLikedDialogActivity
import com.galrirex.livechat.utils.DeviceIdUtils
import com.tencent.imsdk.v2.IMServer
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** J16 the messages tab (conversations and call log); J18 the IM pushes and the end of the IM session. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own host.
     */
    @get:Rule
    val host = AppHost()

    /** The shown texts without the message times. */
    private fun rows() = host.texts().filterNot { it.matches(Regex("\\d\\d:\\d\\d")) }

    /**
     * The casts fail if another activity is in front or if the intent carries no chat_info extra.
     */
    private fun chatPeer() = ((host.activity as C2CChatActivity).intent.getSerializableExtra("chat_info") as ChatInfo).id

    @Test
    fun conversationsWithTheAdminPinnedAndTheCallLog() {
        // This call is the entry that the Calls tab lists near the end, with a zero duration.
        host.signedIn(coins = 100).call(1)
        IMServer.setProfile("anchor-1", null, null, mapOf("online" to "0".toByteArray()))
        host.tap("Messages")
        // No IM message has been sent yet, so the list is empty.
        assertTrue(host.shows("No messages yet"))
        host.imSend("administrator", "Welcome").imSend("anchor-1", "Hi there")
            .imSend("anchor-1", """{"businessID":"video_call_duration","version":2,"duration":75}""", custom = true)
            .imSend("anchor-2", "Hello").imSend("anchor-2", "Are you there?")
        // The admin conversation is pinned first ("Welcome", 1 unread). Ava (anchor-2) comes next
        // because she sent last ("Are you there?", 2 unread). Mila (anchor-1) follows, and her
        // custom message with duration 75 shows as [VIDEOCALL: 01:15] with 2 unread. The tab
        // labels frame the list on both sides.
        assertEquals(listOf("Messages", "Calls", "Official team", "Welcome", "1", "Ava", "Are you there?", "2",
            "Mila", "[VIDEOCALL: 01:15]", "2", "Find", "Live", "Messages", "Me"), rows())
        // The online state view belongs to the conversation whose anchor has the "online" profile
        // field set above.
        assertTrue(host.view("online_state_view").isShown)

        // The admin conversation has no icon (S1).
        host.tap("Official team").waitForActivity<C2CChatActivity>()
        assertEquals("administrator", chatPeer())
        host.back().tap("Mila").waitForActivity<C2CChatActivity>()
        assertEquals("anchor-1", chatPeer())
        host.back()
        // Rows 0, 1 and 2 are the admin, Ava and Mila, so the avatar at position 2 is Mila's and
        // opens her details.
        val list = (host.view("conversation_layout") as IMConversationLayout).conversationList
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.avatar_view).performClick()
        host.waitForActivity<AnchorDetailsActivity>()
        assertTrue(host.shows("Mila"))

        host.back().tap("Calls")
        assertTrue(host.shows("Mila") && host.shows("[Private call] 00:00:00"))
        host.tap("Chat").waitForActivity<C2CChatActivity>()
        assertEquals("anchor-1", chatPeer())
    }

    @Test
    fun likedPushOpensThePopupAndAdminNoticesMarkTheAdminConversationRead() {
        host.signedIn()
        val anchor = host.server.anchors()[2]
        val liked = """{"version":117,"data":{"id":${anchor.id},"nickname":"${anchor.nickname}","avatar":"${anchor.avatar}",
            "imAccount":"${anchor.imAccount}","callPrice":${anchor.callPrice},"grade":${anchor.grade}}}"""
        host.imSend(anchor.imAccount, liked, custom = true).waitForActivity<SlideLikedDialogActivity>()
        assertTrue(host.shows("Someone liked you!"))
        host.tap("Chat first").waitForActivity<C2CChatActivity>()
        assertEquals(anchor.imAccount, chatPeer())

        host.back().imSend(anchor.imAccount, liked, custom = true).waitForActivity<SlideLikedDialogActivity>()
        host.advance(Duration.ofSeconds(10)).waitForActivity<MainActivity>()

        host.imSend("administrator", "Notice").tap("Messages")
        assertEquals(listOf("Official team", "Notice", "1", "Lena"), rows().subList(2, 6))
        host.imSend("administrator", """{"version":110}""", custom = true)
        assertEquals(listOf("Official team", "Lena"), rows().subList(2, 4))
    }

    @Test
    fun kickedOfflineSignsInAgainAndLogsInToIM() {
        host.signedIn(registerId = DeviceIdUtils.getDeviceId())
        val me = V2TIMManager.getInstance().loginUser
        IMServer.kickOffline(me)
        host.waitForActivity<SignInActivity>()
        host.tap("Skip").waitForActivity<MainActivity>()
        assertEquals(me, V2TIMManager.getInstance().loginUser)
    }
}
