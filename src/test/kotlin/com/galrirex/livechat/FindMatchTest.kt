/*
 * Robolectric tests that drive the find page and matching through AppHost, with IM and Zego
 * clients acting as the anchors' side. Each test sets which anchors are online by editing the
 * server's shared anchor objects. It then signs in with a coin balance, taps through the screens
 * and waits for activities or texts. Anchor clients made before matching starts collect the app's
 * invitations. The test reads the invite id and room name from them, accepts, and joins the room
 * to connect the call.
 */
package com.galrirex.livechat

import android.widget.TextView
import com.galrirex.livechat.net.request.VideoCallRequest
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.MatchingActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.activity.VideoCallEndActivity
import com.google.gson.Gson
import com.galrirex.livechat.bean.InviterInfo
import com.tencent.imsdk.v2.IMServer
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J13: the find page's counts, prices and gender filter, the matching loop, the match → call, and short coins. */
@RunWith(RobolectricTestRunner::class)
class FindMatchTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own host and its own
     * anchor list.
     */
    @get:Rule
    val host = AppHost()
    /**
     * These are the server's own anchor objects, so changing their onlineState changes what both
     * the matching and the find page's waiting count see.
     */
    private val anchors = host.server.anchors()

    /** A call screen left open would keep the app busy for the next test. */

    private fun me() = host.app.mShareViewModel.userDetailsLiveData.value!!

    /**
     * Throws ClassCastException if the view with that id name is not a TextView.
     */
    private fun text(idName: String) = (host.view(idName) as TextView).text.toString()

    /** Only these anchors are online for the server's matching. */
    private fun online(vararg ids: Long) = anchors.forEach { it.onlineState = if (it.id in ids) 0 else 1 }

    /** The anchor's IM client, keeping the invitations it receives (id and data). */
    private fun anchorIm(id: Long, invitations: MutableList<Pair<String, JSONObject>>) =
        IMServer.client("anchor-$id").also {
            // Registered when anchorIm is called, so only invitations sent after that call are
            // captured.
            it.signalingManager.addSignalingListener(object : V2TIMSignalingListener() {
                override fun onReceiveNewInvitation(inviteID: String, inviter: String, groupID: String?, inviteeList: List<String>?, data: String) {
                    // The data string is parsed as JSON; the tests read isMatch and roomName from
                    // it.
                    invitations += inviteID to JSONObject(data)
                }
            })
        }

    @Test
    fun aMaleMatchIsAcceptedByTheAnchorAndWithoutCoinsTheSheetOpens() {
        // Online are every anchor with sex 1 plus anchor 20. The default count equals women.size
        // and the Male filter shows 1, so anchor 20 is the one online male.
        val women = anchors.filter { it.sex == 1 }.map { it.id }
        online(*women.toLongArray(), 20)
        host.signedIn(coins = 200)
        val invitations = mutableListOf<Pair<String, JSONObject>>()
        // Must exist before Tap to start, or the match invitation would not be recorded.
        val anchor = anchorIm(20, invitations)
        assertTrue(host.shows("${women.size} people are waiting to match with you") && text("tvFindCoins") == "200")
        host.tapId("tvFindGender")
        // The prices are female 20, male 20 and both 10, and the sheet repeats the user's 200
        // coins.
        assertEquals(listOf("20", "20", "10", "200"), listOf("tvFeMalePrice", "tvMalePrice", "tvBothPrice", "tvMyCoins").map(::text))
        host.tapId("clickMale")
        assertTrue(host.shows("1 people are waiting to match with you") && text("tvGender") == "Male")

        host.tap("Tap to start").waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("It's a match!") && host.shows("Mateo"))
        // single() fails unless exactly one invitation reached anchor 20.
        val (inviteId, data) = invitations.single()
        assertTrue(data.getBoolean("isMatch"))
        // The anchor accepts, then logs into the call's Zego room and publishes
        // roomName_anchor-20, which lets the call screen connect and start its timer.
        anchor.signalingManager.accept(inviteId, "{}", null)
        ZegoExpressEngine.client(object : IZegoEventHandler() {}).run {
            loginRoom(data.getString("roomName"), ZegoUser("anchor-20"))
            startPublishingStream("${data.getString("roomName")}_anchor-20")
        }
        // A timer at one second means the call connected.
        host.waitFor("the call") { host.shows("00:00:01") }
        // 200 coins minus the male price of 20 leaves 180 on the server.
        assertEquals(180, host.server.user(me().id).coins)

        // Back from the call the matching goes on, and with the coins gone the server answers 666666.
        host.tapId("hang_up_iv").waitForActivity<VideoCallEndActivity>()
        // Zeroes the balance by adding its negative, for example −180 for 180 coins.
        host.server.addCoins(me().id, -host.server.user(me().id).coins)
        host.back().waitForActivity<RechargeDialogActivity>()
        // Source 7 marks the sheet as opened from matching; LiveTabTest expects 6 for the club
        // call button.
        assertEquals(7, host.activity!!.intent.getIntExtra("position_source", 0))
    }

    @Test
    fun aFreeMatchIsRetriedEveryThreeSecondsUntilAnAnchorIsOnline() {
        // With no arguments every anchor is offline, so each attempt finds nobody.
        online()
        // The server's own user record is taken, so fields set on it change the server's data.
        val user = host.signedIn(coins = 100).server.user(me().id)
        user.freeMatches = 1
        // Leaving for Me and returning to Find reloads the page, so the new free match is shown.
        host.tap("Me").tap("Find")
        host.waitFor("the free match") { host.shows("1 free matches") }
        assertTrue(host.shows("0 people are waiting"))
        host.tap("Tap to start").waitForActivity<MatchingActivity>()
        assertTrue(host.shows("This match is free"))
        // After one 3-second retry with nobody online, the matching screen stays.
        host.advance(Duration.ofSeconds(3))
        assertTrue(host.activity is MatchingActivity)
        online(1)
        // The next retry, after anchor 1 comes online, matches and opens the call.
        host.advance(Duration.ofSeconds(3)).waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("Mila"))
        // The free match is used up and the 100 coins are left untouched.
        assertEquals(0 to 100, user.freeMatches to user.coins)
    }

    @Test
    fun aMatchWhoseInvitationFailsGoesOnMatching() {
        online(1)
        host.signedIn(coins = 100)
        // Logging the app's IM client out makes the match invitation fail with the SDK's error
        // text.
        V2TIMManager.getInstance().logout(null)
        host.tap("Tap to start").waitForActivity<MatchingActivity>()
        host.waitFor("the failed invitation") { ShadowToast.getTextOfLatestToast() == "not logged in" }
        // Back still asks to leave, so the failure did not close the matching screen.
        host.back()
        assertTrue(host.shows("Stop matching and leave?"))
    }

    @Test
    fun leavingAsksFirstAndACallComingInWhileMatchingIsAnswered() {
        // With nobody online, matching keeps waiting, which leaves room for the incoming call.
        online()
        host.signedIn(coins = 100).tap("Tap to start").waitForActivity<MatchingActivity>()
        host.back().tap("Keep matching")
        assertTrue(host.activity is MatchingActivity && !host.shows("Stop matching and leave?"))

        val mila = anchors[0]
        val accepted = mutableListOf<String>()
        // Mila's client records acceptances, so the test can check that the app answered.
        val im = IMServer.client(mila.imAccount)
        im.signalingManager.addSignalingListener(object : V2TIMSignalingListener() {
            override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
                accepted += inviteID
            }
        })
        val calls = VideoCallRequest()
        // The room is created through the app's own request with Mila as caller, and its roomId
        // goes into the invitation.
        val room = host.result(calls.roomNameResult) { calls.createRoom(mila.id, me().id, 1) }.data!!.roomId
        val inviter = InviterInfo(mila.id, mila.avatar, mila.nickname, mila.callPrice, mila.grade, 0, mila.imAccount)
        // The data holds videoState, roomName, createTime and the InviterInfo as a nested JSON
        // string; 30 is the invitation timeout.
        val invite = im.signalingManager.invite(me().imAccount, JSONObject(mapOf("videoState" to 1, "roomName" to room,
            "createTime" to System.currentTimeMillis(), "inviterInfo" to Gson().toJson(inviter))).toString(), true, null, 30, null)
        host.waitForActivity<VideoCallActivity>()
        // The accepted id must equal the one invite returned.
        host.waitFor("the answer") { accepted == listOf(invite) }

        // Closing the call returns to the matching screen still running underneath.
        host.back().waitForActivity<MatchingActivity>()
        host.back().tap("Leave").waitForActivity<MainActivity>()
    }
}
