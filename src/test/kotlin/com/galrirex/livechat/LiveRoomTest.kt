package com.galrirex.livechat

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.ui.activity.LiveEndActivity
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.activity.VideoCallEndActivity
import com.google.gson.Gson
import com.tencent.imsdk.v2.IMServer
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/** J23 the live room: entered from the hot list, watched, group chat, gifts, rank sheet, the anchor's card and a call; live ended. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {

    @get:Rule
    val host = AppHost()


    private fun me() = host.app.mShareViewModel.userDetailsLiveData.value!!

    private fun room() = host.activity as LiveRoomActivity

    /** The back key on the top-most window (a sheet or popup over the room). */
    private fun backOnTop() {
        host.windows().last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        host.windows().last().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.settle()
    }

    /** Someone in a live room's IM group: the texts and custom data the group sends them, as "sender: text". */
    private inner class Member(userId: String, name: String, private val group: String) {
        val im: V2TIMManager = IMServer.setProfile(userId, name, "", null).let { host.imClient(userId) }
        val heard = mutableListOf<String>()

        init {
            im.joinGroup(group, "", null)
            im.addSimpleMsgListener(object : V2TIMSimpleMsgListener() {
                override fun onRecvGroupTextMessage(msgID: String?, groupID: String, sender: V2TIMGroupMemberInfo, text: String) {
                    heard += "${sender.userID}: $text"
                }

                override fun onRecvGroupCustomMessage(msgID: String?, groupID: String?, sender: V2TIMGroupMemberInfo, customData: ByteArray) {
                    heard += "${sender.userID}: ${String(customData)}"
                }
            })
        }

        fun say(text: String, custom: Boolean = false) = with(im.messageManager) {
            sendMessage(if (custom) createCustomMessage(text.toByteArray(), null, null) else createTextMessage(text),
                null, group, 0, false, null, null)
            host.settle()
        }
    }

    /** The anchor of the n-th live room (live-n): in its group, publishing its stream under the channel name. */
    private inner class Anchor(n: Int) {
        val person = host.server.anchors().first { it.id == n.toLong() }
        val member = Member(person.imAccount, person.nickname, "group-live-$n")
        val engine: ZegoExpressEngine = ZegoExpressEngine.client(object : IZegoEventHandler() {})
        /** The invitations this anchor received: id and data; and "accepted" when its own call was answered. */
        val invitations = mutableListOf<Pair<String, JSONObject>>()
        val events = mutableListOf<String>()

        init {
            engine.loginRoom("live-$n", ZegoUser(person.imAccount))
            engine.startPublishingStream("live-$n")
            member.im.signalingManager.addSignalingListener(object : V2TIMSignalingListener() {
                override fun onReceiveNewInvitation(inviteID: String, inviter: String, groupID: String?, inviteeList: List<String>?, data: String) {
                    invitations += inviteID to JSONObject(data)
                }

                override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
                    events += "accepted"
                }
            })
        }
    }

    @Test
    fun aRoomFromTheHotListIsWatchedChattedAndGiftedUntilTheLiveEnds() {
        host.signedIn(coins = 500)
        val anchor = Anchor(1)
        val viewer = Member("viewer-2", "Bob", "group-live-1")
        host.tap("Live").waitFor("the hot list") { host.shows("Good morning chat") }
        host.tap("Good morning chat").waitForActivity<LiveRoomActivity>()
        host.waitFor("the stream") { room().mPlaying }
        assertEquals(View.GONE, room().mBinding.coverIv.visibility)
        assertTrue(host.shows("Mila") && host.shows("Say something..."))
        host.waitFor("the viewer count") { (host.view("user_count_tv") as TextView).text == "1" }

        // The anchor and the other viewer talk; a gift from the other viewer slides in and is told in the chat.
        anchor.member.say("Welcome everyone")
        host.waitFor("the anchor's text") { host.shows("Mila:Welcome everyone") }
        viewer.say("""{"version":103,"data":"{\"id\":1,\"name\":\"Rose\",\"coins\":10,\"discount\":0,\"effect\":\"\",\"image\":\"\",\"sortNum\":1,\"giftCount\":1}"}""", custom = true)
        host.waitFor("the other viewer's gift") { host.shows("Bob:sent 1 Rose") }
        assertTrue(host.shows("X1"))

        // The user's text and gift reach the group; the gift is charged and ranks the user first.
        host.type("chat_message_et", "Hello").tapId("send_tv")
        host.tapId("show_gift_iv").tap("Send")
        host.waitFor("the gift") { host.shows("Tester:sent 1 Rose") }
        host.waitFor("the rank") { room().mBinding.infoNo1Layout.visibility == View.VISIBLE }
        assertEquals(490, host.server.user(me().id).coins)
        // Only what the user sent: the other viewer's gift is not sent on again in the user's name.
        val fromMe = viewer.heard.filter { it.startsWith(me().imAccount) }.map { it.substringAfter(": ") }
        assertEquals(2, fromMe.size)
        assertEquals("Hello", fromMe[0])
        assertEquals(103, JSONObject(fromMe[1]).getInt("version"))

        host.tapId("user_count_layout").waitFor("the rank sheet") { host.shows("Audience") && host.shows("Tester") }
        backOnTop()
        host.tapId("anchor_info_layout").tap("Follow")
        val account = AccountRequest()
        assertEquals(1, host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount)
        backOnTop()
        assertTrue(host.activity is LiveRoomActivity && !host.shows("Audience") && !host.shows("Unfollow"))

        // The end of another live whose group the user is also in leaves this room alone.
        V2TIMManager.getInstance().joinGroup("group-live-2", "", null)
        Anchor(2).member.say("""{"version":2003}""", custom = true)
        assertTrue(host.activity is LiveRoomActivity && LiveRoomActivity.sLiving)

        // The anchor ends the live: the room is left and the live-ended screen offers other rooms.
        anchor.member.say("""{"version":2003}""", custom = true)
        host.waitForActivity<LiveEndActivity>()
        assertFalse(LiveRoomActivity.sLiving)
        assertFalse(ReflectionHelpers.getStaticField<Map<String, Set<String>>>(IMServer::class.java, "groups")["group-live-1"]!!.contains(me().imAccount))
        host.waitFor("the other rooms") { host.shows("You may also like") }
        assertTrue(host.shows("Mila") && host.shows("Following"))
        val other = (host.view("live_title_tv") as TextView).text.toString()
        host.tapId("live_title_tv").waitForActivity<LiveRoomActivity>()
        host.waitFor("the other room") { room().mLiveRoomBean.liveShowName == other && host.shows(room().mLiveRoomBean.userName) }
        assertTrue(LiveRoomActivity.sLiving)
    }

    @Test
    fun theCoverFollowsTheStreamAndCallsAreTakenAndMadeFromTheRoom() {
        host.signedIn(coins = 500)
        val anchor = Anchor(1)
        host.tap("Live").waitFor("the hot list") { host.shows("Good morning chat") }
        host.tap("Good morning chat").waitFor("the stream") { host.activity is LiveRoomActivity && room().mPlaying }
        anchor.engine.stopPublishingStream()
        host.waitFor("the blurred cover") { host.shows("Waiting for the anchor...") }
        assertEquals(View.VISIBLE, room().mBinding.blurCoverIv.visibility)
        anchor.engine.startPublishingStream("live-1")
        host.waitFor("the stream again") { room().mPlaying && !host.shows("Waiting for the anchor...") }

        // Another anchor calls: the call pops up over the room and is answered in the call screen; the
        // caller hangs up before the call connects, and the room plays on.
        val caller = Anchor(2)
        val info = with(caller.person) { InviterInfo(id, avatar, nickname, callPrice, grade, 0, imAccount) }
        val data = JSONObject(mapOf("videoState" to 1, "roomName" to "call-x", "isMatch" to false, "createTime" to System.currentTimeMillis(),
            "inviterInfo" to Gson().toJson(info), "version" to 4, "businessID" to "video_call", "call_type" to 2)).toString()
        caller.member.im.signalingManager.invite(me().imAccount, data, true, null, 30, null)
        host.waitFor("the incoming call") { host.shows("Incoming video call") && host.shows("Ava") }
        host.tap("Accept").waitForActivity<VideoCallActivity>()
        host.waitFor("the answer") { caller.events == listOf("accepted") }
        caller.member.im.signalingManager.invite(me().imAccount, """{"videoState":6,"call_end":0}""", true, null, 0, null)
        host.waitForActivity<LiveRoomActivity>()
        host.waitFor("the stream after the call") { room().mPlaying && ZegoExpressEngine.getEngine() != null }

        // The user calls the anchor: the room waits for the answer, then the call screen connects.
        host.tap("Video call").waitFor("the call to the anchor") { host.shows("Waiting for an answer…") }
        val (inviteId, invitation) = anchor.invitations.single()
        anchor.member.im.signalingManager.accept(inviteId, "{}", null)
        host.waitForActivity<VideoCallActivity>()
        val callRoom = invitation.getString("roomName")
        ZegoExpressEngine.client(object : IZegoEventHandler() {}).apply {
            loginRoom(callRoom, ZegoUser(anchor.person.imAccount))
            startPublishingStream("${callRoom}_${anchor.person.imAccount}")
        }
        host.waitFor("the call") { host.shows("00:00:01") }
        host.tapId("hang_up_iv").waitForActivity<VideoCallEndActivity>()
        host.back().waitForActivity<LiveRoomActivity>()
        // The call screen closed the shared engine: the room has entered the engine's room again.
        host.waitFor("the stream after the call") { room().mPlaying && ZegoExpressEngine.getEngine() != null }

        // The back key leaves the room for the list, without the live-ended screen.
        host.back().waitForActivity<MainActivity>()
        assertFalse(LiveRoomActivity.sLiving || ZegoExpressEngine.getEngine() != null)
    }
}
