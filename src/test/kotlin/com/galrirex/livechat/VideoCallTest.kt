/*
 * Drives video calls between the signed-in user and one or two anchors, each played in-process by
 * an Anchor with its own IM client and video engine. An Anchor records what reaches it:
 * invitations with their JSON data, replies to its own invitations, the app's camera and mic
 * states and chat messages. Tests act through AppHost taps and time steps, then check those
 * records, the ringtone service's private mIsPlaying flag and the server: coins after charges and,
 * by reflection, the rating stored on the call record.
 */
package com.galrirex.livechat

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import com.galrirex.livechat.bean.InviterInfo
import com.galrirex.livechat.im.BackgroundCallHandleUtils
import com.galrirex.livechat.im.IMUtils
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.net.request.VideoCallRequest
import com.galrirex.livechat.service.RingtoneForgroundService
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.SlideLikedDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.activity.VideoCallEndActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.tencent.imsdk.v2.IMServer
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSignalingListener
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** J19 outgoing video calls, J20 incoming ones, J21 the call itself, J22 its rating. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @get:Rule
    val host = AppHost()

    /** A call screen left open would keep the app busy for the next test. */

    private fun me() = host.app.mShareViewModel.userDetailsLiveData.value!!

    /**
     * single() throws unless host.services holds exactly one RingtoneForgroundService, so every
     * ringing() check also requires that the service is running.
     */
    private fun ringing() =
        ReflectionHelpers.getField<Boolean>(host.services.filterIsInstance<RingtoneForgroundService>().single(), "mIsPlaying")

    /** The server's record of a call (the stand-in keeps no accessor for it). */
    private fun serverCall(room: String): Any = ReflectionHelpers.getField<Map<String, Any>>(host.server, "calls")[room]!!

    /** An anchor as the other side: its own IM client and video engine. */
    private inner class Anchor(index: Int = 0) {
        /**
         * Anchors come in the order of the server's anchor data, and Anchor(1) needs at least two
         * of them.
         */
        val person = host.server.anchors()[index]
        val im = IMServer.client(person.imAccount)
        /**
         * Every invitation received, as its id and parsed data; calls and hang-ups both land here
         * and differ by videoState (1 and 6).
         */
        val invitations = mutableListOf<Pair<String, JSONObject>>()
        /**
         * Replies to this anchor's invitations and the app's remote camera and mic states, in
         * order; tests compare it with exact lists.
         */
        val events = mutableListOf<String>()
        val received = mutableListOf<V2TIMMessage>()
        private val handler = object : IZegoEventHandler() {
            override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject?) {
                if (updateType == ZegoUpdateType.ADD) engine.startPlayingStream(streamList.first().streamID, null)
            }

            override fun onRemoteCameraStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
                events += "camera $state"
            }

            override fun onRemoteMicStateUpdate(streamID: String, state: ZegoRemoteDeviceState) {
                events += "mic $state"
            }
        }
        val engine: ZegoExpressEngine = ZegoExpressEngine.client(handler)

        init {
            // Listeners are added in the constructor, so an Anchor must exist before the app
            // invites it, or that invitation is never recorded.
            im.signalingManager.addSignalingListener(object : V2TIMSignalingListener() {
                override fun onReceiveNewInvitation(inviteID: String, inviter: String, groupID: String?, inviteeList: List<String>?, data: String) {
                    // The data is parsed at once, so invitation data that is not a JSON object
                    // throws JSONException here.
                    invitations += inviteID to JSONObject(data)
                }

                // The anchor's own accept() and reject() add no event, as the exact [timeout] list
                // in the first test shows.
                override fun onInviteeAccepted(inviteID: String, invitee: String, data: String) {
                    events += "accepted"
                }

                override fun onInviteeRejected(inviteID: String, invitee: String, data: String) {
                    events += "rejected"
                }

                override fun onInvitationCancelled(inviteID: String, inviter: String, data: String) {
                    events += "cancelled"
                }

                override fun onInvitationTimeout(inviteID: String, inviteeList: List<String>) {
                    events += "timeout"
                }
            })
            im.messageManager.addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
                override fun onRecvNewMessage(msg: V2TIMMessage) {
                    received += msg
                }
            })
        }

        /** The last call the user placed to this anchor. */
        val call get() = invitations.last { it.second.getInt("videoState") == 1 }

        /**
         * Accepts the latest videoState-1 invitation and then joins its room; call throws
         * NoSuchElementException when no such invitation has arrived.
         */
        fun accept() {
            im.signalingManager.accept(call.first, "{}", null)
            join(call.second.getString("roomName"))
        }

        fun reject() = im.signalingManager.reject(call.first, "{}", null)

        /**
         * Publishes under room_account, so room call-3 and anchor 7 give call-3_anchor-7, matching
         * the names the server gives.
         */
        fun join(room: String) {
            engine.loginRoom(room, ZegoUser(person.imAccount))
            engine.startPublishingStream("${room}_${person.imAccount}")
        }

        /** The last invitation this anchor sent: its id and data. */
        lateinit var sent: Pair<String, String>

        /** Calls the user in a room the server made for the two of them; answers the room. */
        fun invite(createdAgo: Long = 0): String {
            val calls = VideoCallRequest()
            // The room is made through the app's VideoCallRequest, so later stop, gift and rating
            // requests find the server's call record by this name.
            val room = host.result(calls.roomNameResult) { calls.createRoom(person.id, me().id, 1) }.data!!.roomId
            val inviter = InviterInfo(person.id, person.avatar, person.nickname, person.callPrice, person.grade, 0, person.imAccount)
            // createTime lies createdAgo ms in the past, which lets a test send an invitation that
            // is already 30 s old.
            val data = JSONObject(mapOf("videoState" to 1, "roomName" to room, "isMatch" to false,
                "createTime" to System.currentTimeMillis() - createdAgo, "inviterInfo" to Gson().toJson(inviter),
                "version" to 4, "businessID" to "video_call", "call_type" to 2)).toString()
            // The invitation id is kept with its data so that a test can deliver the same
            // invitation again.
            sent = im.signalingManager.invite(me().imAccount, data, true, null, 30, null) to data
            host.settle()
            return room
        }

        /**
         * A hang-up is an invitation with videoState 6, call_end 3 and no timeout; videoState 6 is
         * also what the app sends when the user hangs up.
         */
        fun hangUp() = im.signalingManager.invite(me().imAccount, """{"videoState":6,"call_end":3}""", true, null, 0, null)

        fun say(text: String) =
            im.messageManager.sendMessage(im.messageManager.createTextMessage(text), me().imAccount, null, 0, true, null, null)

        /** The user answers this anchor's call and the two are connected. */
        fun callAnswered(): String {
            val room = invite()
            host.waitForActivity<VideoCallActivity>()
            // The room is joined only after the app's Accept has reached the anchor as "accepted".
            host.tap("Accept").waitFor("the answer") { "accepted" in events }
            join(room)
            host.waitFor("the call") { host.shows("00:00:01") }
            return room
        }
    }

    private fun likedPush(anchor: Anchor) = with(anchor.person) {
        // A version-117 custom message carries the anchor's profile, and the app shows it as
        // SlideLikedDialogActivity, where the tests tap Video call.
        host.imSend(imAccount, """{"version":117,"data":{"id":$id,"nickname":"$nickname","avatar":"$avatar",
            "imAccount":"$imAccount","callPrice":$callPrice,"grade":$grade}}""", custom = true)
        host.waitForActivity<SlideLikedDialogActivity>()
    }

    @Test
    fun callsFromTheLikedPopupAndTheCallLogAreAnsweredRejectedAndTimedOut() {
        host.signedIn(coins = 500).tap("Messages")
        val anchor = Anchor()
        likedPush(anchor)
        host.tap("Video call").waitForActivity<VideoCallActivity>()
        // 50/min is this anchor's price, and the ringtone plays while the app waits.
        assertTrue(host.shows("Waiting for an answer…") && host.shows("50/min") && ringing())
        anchor.accept()
        host.waitFor("the talk time") { host.shows("00:00:02") }
        assertFalse(ringing())
        host.tapId("hang_up_iv").waitForActivity<VideoCallEndActivity>()
        assertEquals(6, anchor.invitations.last().second.getInt("videoState"))
        assertTrue(host.shows("Mila") && host.shows("The call has ended"))
        // A few seconds of talk: the server charges every begun minute, so 2 / 60 + 1 = 1 minute
        // at 50 takes 500 down to 450.
        assertEquals(450, host.server.user(me().id).coins)
        host.tap("Very cool").waitFor("the rating") { host.activity !is VideoCallEndActivity }
        // reviewType starts at -1 on the server's call record, so 0 with no reasons shows that the
        // Very cool rating was stored.
        assertEquals(0 to emptyList<Long>(), review(anchor.call.second.getString("roomName")))

        while (host.activity !is MainActivity) host.back()
        host.tap("Calls").waitFor("the call log") { host.shows("Mila") }
        host.tapId("ivCall").waitForActivity<VideoCallActivity>()
        assertTrue(ringing())
        anchor.reject()
        host.waitForActivity<MainActivity>()
        assertFalse(ringing())
        host.tapId("ivCall").waitForActivity<VideoCallActivity>()
        // After 31 s without an answer the app gives up, and the anchor gets a timeout, not a
        // cancel.
        host.advance(Duration.ofSeconds(31)).waitForActivity<MainActivity>()
        assertFalse(ringing())
        assertEquals(listOf("timeout"), anchor.events)
    }

    @Test
    fun shortCoinsOpenTheRechargeSheetAndAWaitingCallIsCancelled() {
        host.signedIn(coins = 10)
        val anchor = Anchor()
        likedPush(anchor)
        // 10 coins are below the price of 50, so Video call opens the recharge sheet instead of
        // calling.
        host.tap("Video call").waitForActivity<RechargeDialogActivity>()
        // The credit is made on the server, so the second tap after going back can pay, since 110
        // ≥ 50.
        host.server.addCoins(me().id, 100)
        host.back().waitForActivity<SlideLikedDialogActivity>()
        host.tap("Video call").waitForActivity<VideoCallActivity>()
        // End while the call still waits cancels it: the anchor sees cancelled, and the app turns
        // off both the ringtone and IMUtils.mOnCalling.
        host.tap("End").waitFor("the call screen to close") { host.activity !is VideoCallActivity }
        assertEquals(listOf("cancelled"), anchor.events)
        assertFalse(ringing() || IMUtils.instance.mOnCalling)
    }

    @Test
    fun incomingCallsRingInTheForegroundAndNotifyInTheBackground() {
        host.signedIn(coins = 500)
        val anchor = Anchor()
        anchor.invite()
        host.waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("Incoming video call") && host.shows("Mila") && ringing())
        host.tap("Decline").waitForActivity<MainActivity>()
        assertEquals(listOf("rejected"), anchor.events)
        assertFalse(ringing())

        // In the background the same kind of invitation gives a notification naming the caller,
        // and the ringtone still plays.
        host.background()
        val room = anchor.invite()
        // The notification manager of the application the app first used (one per process on a device).
        val notifications = ReflectionHelpers.getField<NotificationManager>(BackgroundCallHandleUtils.instance.mNotificatManager, "mNotificationManager")
        val texts = notifications.activeNotifications
            .map { it.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        // texts.toString() is the failure message, listing the text of every active notification.
        assertTrue(texts.toString(), texts.any { it.contains("Mila is calling you") })
        assertTrue(ringing())
        host.foreground().waitForActivity<VideoCallActivity>()
        host.tap("Accept").waitFor("the answer") { "accepted" in anchor.events }
        assertFalse(ringing())
        anchor.join(room)
        host.waitFor("the call") { host.shows("00:00:01") }
        anchor.hangUp()
        host.waitForActivity<VideoCallEndActivity>()
    }

    @Test
    fun aStoppedRingtoneServiceLeavesNoSoundOrVibration() {
        host.signedIn(coins = 500)
        Anchor().invite()
        host.waitForActivity<VideoCallActivity>()
        // The MediaPlayer is taken while the service rings, so that it can be checked after
        // stopService.
        val player = ReflectionHelpers.getField<MediaPlayer>(host.services.filterIsInstance<RingtoneForgroundService>().single(), "mMediaPlayer")
        host.app.stopService(Intent(host.app, RingtoneForgroundService::class.java))
        host.settle()
        // END is the MediaPlayer state after release(), so stopping the service released the
        // player rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
        assertFalse(shadowOf(host.app.getSystemService(Vibrator::class.java)).isVibrating)
    }

    @Test
    fun busyOwnStaleRepeatedAndCancelledInvitations() {
        host.signedIn(coins = 500)
        val first = Anchor(0)
        val second = Anchor(1)
        first.invite()
        host.waitForActivity<VideoCallActivity>()
        val (id, data) = first.sent
        // The same invitation delivered again is not taken for a second call; another caller gets "busy".
        IMUtils.instance.signalingListener.onReceiveNewInvitation(id, first.person.imAccount, null, null, data)
        // A second caller while the first call rings is rejected as busy.
        second.invite()
        assertEquals(listOf("rejected"), second.events)
        assertTrue(first.events.isEmpty() && host.activity is VideoCallActivity)
        // The caller gives up before the answer.
        first.im.signalingManager.cancel(id, "{}", null)
        host.waitForActivity<MainActivity>()
        assertFalse(ringing())
        // Invitations 30 s old and the user's own are dropped.
        first.invite(createdAgo = 30_000)
        IMUtils.instance.signalingListener.onReceiveNewInvitation("own", me().imAccount, null, null, data)
        host.settle()
        // Neither dropped invitation opened a call screen or drew another busy rejection.
        assertTrue(host.activity is MainActivity && second.events == listOf("rejected"))
    }

    @Test
    fun inTheCallChatIsTranslatedGiftsAreChargedAndDevicesSwitch() {
        host.signedIn(coins = 160)
        val anchor = Anchor()
        anchor.callAnswered()
        assertTrue(host.shows("This call costs 50"))

        // The text has +, = and a literal %25; the server's translation page returns text
        // unchanged, so it must come back exactly as sent.
        anchor.say("1+1 = 2, 100%25")
        host.waitFor("the translated text") { host.shows("1+1 = 2, 100%25") }
        host.type("chat_message_et", "Hello").tapId("send_tv")
        host.tapId("show_emoji_iv")
        val faces = (host.view("emoji_content") as ViewGroup).getChildAt(0) as GridView
        // Clicks grid position FaceManager.getEmojiList().size + 1; the message that arrives is a
        // FACE element, not text.
        faces.performItemClick(null, FaceManager.getEmojiList().size + 1, 0)
        host.waitFor("the messages") { anchor.received.size == 2 }
        assertEquals("Hello", anchor.received[0].text)
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, anchor.received[1].elemType)

        host.tapId("camera_iv").tapId("mic_iv").tapId("flip_iv")
        // After the earlier "accepted", only camera off and mic mute reach the anchor; flipping
        // the camera raises no event.
        assertEquals(listOf("accepted", "camera DISABLE", "mic MUTE"), anchor.events)

        // Ten roses: the count stays ten after the count list is opened again and closed by a tap outside.
        host.tapId("show_gift_iv").tapId("gift_num_layout").tap("10").tapId("gift_num_layout")
        host.windows().last().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0))
        host.settle().tap("Send")
        host.waitFor("the gift") { host.shows("Rose") }
        // 160 − 100 = 60: the ten roses cost 100, and none of the call is charged before it stops.
        assertEquals(60, host.server.user(me().id).coins)
        // 60 coins pay for one minute more: the low-balance tip offers the new-user recharge.
        host.waitFor("the low-balance tip") { host.shows("$0.99") }
        host.tap("Recharge").waitForActivity<RechargeDialogActivity>()
    }

    /** Ticks a reason in the "so bad" list. */
    private fun tick(reason: String) {
        // single() requires exactly one view with this text in the topmost window; its parent row
        // holds the check_iv that is clicked.
        val found = ArrayList<View>()
        host.windows().last().findViewsWithText(found, reason, View.FIND_VIEWS_WITH_TEXT)
        (found.single().parent as View).findViewById<View>(R.id.check_iv).performClick()
        host.settle()
    }

    /**
     * Reads reviewType and evaluateIds from the server's call record; reviewType stays -1 until a
     * rating arrives.
     */
    private fun review(room: String) = with(serverCall(room)) {
        ReflectionHelpers.getField<Int>(this, "reviewType") to ReflectionHelpers.getField<List<Long>>(this, "evaluateIds")
    }

    @Test
    fun theCallIsRatedSoBadWithItsReasonsAndTheAnchorFollowed() {
        host.signedIn(coins = 500)
        val room = Anchor().callAnswered()
        host.tapId("hang_up_iv").waitForActivity<VideoCallEndActivity>()
        // Follow, unfollow, follow again: the button text flips on each tap, and the anchor ends
        // up followed.
        host.tap("+ Follow")
        assertTrue(host.shows("Following") && !host.shows("+ Follow"))
        host.tap("Following")
        assertTrue(host.shows("+ Follow"))
        host.tap("+ Follow")

        host.tap("So bad")
        assertTrue(host.shows("What went wrong?"))
        tick("Rude behaviour")
        tick("Fake profile")
        host.tap("Submit").waitForActivity<MainActivity>()
        // So bad is reviewType 2, and the two ticked reasons are stored as ids 2 and 4.
        assertEquals(2 to listOf(2L, 4L), review(room))
        val account = AccountRequest()
        assertEquals(1, host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount)
    }

    /** A call made and ended through the app's requests, and its rating screen open; the room's name. */
    private fun endedCall(): String {
        host.signedIn(coins = 500)
        val calls = VideoCallRequest()
        val room = host.result(calls.roomNameResult) { calls.createRoom(host.server.anchors()[0].id, me().id) }.data!!.roomId
        // stop1V1Live comes without any startTime, so the server counts 0 seconds and 0 minutes
        // and bills nothing.
        val end = host.result(calls.stop1v1LiveResult) { calls.stop1V1Live(room, 1) }.data!!
        VideoCallEndActivity.startVideoCallEndActivity(host.activity!!, end, room)
        host.waitForActivity<VideoCallEndActivity>()
        return room
    }

    @Test
    fun soBadIsGivenAgainAfterTheReasonsFailedAndWithoutReasonsWhenThereAreNone() {
        val room = endedCall()
        // With no cached reasons and the server offline, the first So bad gets no reasons list, so
        // the reasons dialog stays shut.
        VideoCallEndActivity.mEvaluateReasonCache = null
        host.server.setOffline(true)
        host.tap("So bad")
        host.server.setOffline(false)
        assertFalse(host.shows("What went wrong?"))
        // An empty reasons list on the server makes the next So bad submit at once, without the
        // reasons dialog.
        ReflectionHelpers.setField(host.server, "reasons", JsonArray())
        Thread.sleep(500) // the face ignores a second tap within 500 ms
        host.tap("So bad").waitForActivity<MainActivity>()
        assertEquals(2, review(room).first)
    }

    @Test
    fun aFailedSoBadRatingLeavesNoReasonsForTheNextFace() {
        val room = endedCall()
        host.tap("So bad")
        tick("Rude behaviour")
        // The server is offline during Submit, so this So bad rating never reaches it.
        host.server.setOffline(true)
        host.tap("Submit")
        host.server.setOffline(false)
        // Very cool is then sent with no reasons, since the reason ticked for the failed So bad is
        // not carried over.
        host.tap("Very cool").waitForActivity<MainActivity>()
        assertEquals(0 to emptyList<Long>(), review(room))
    }
}
