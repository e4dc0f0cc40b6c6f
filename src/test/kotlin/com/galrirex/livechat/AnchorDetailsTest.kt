/*
 * Drives the anchor details screen end to end under Robolectric against the test host's server:
 * profile fields, follow state checked on the server, chat, call and recharge navigation,
 * reporting and blocking, plus a failed follow and an unknown anchor id.
 */
package com.galrirex.livechat

import android.widget.ImageView
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.net.request.LiveRequest
import com.galrirex.livechat.ui.activity.AnchorDetailsActivity
import com.galrirex.livechat.ui.activity.C2CChatActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J15: anchor details — the profile, follow and unfollow, chat, call, report and block. */
@RunWith(RobolectricTestRunner::class)
class AnchorDetailsTest {

    @get:Rule
    val host = AppHost()


    /**
     * Latest toast text, or null; toasts are reset before waiting so an older toast can't satisfy
     * the wait.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Asks the server for the own following count, so the follow buttons are checked against
     * stored state, not only their label.
     */
    private fun following(): Int {
        val account = AccountRequest()
        return host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount
    }

    @Test
    fun theProfileFollowsChatsCallsReportsAndBlocks() {
        host.signedIn(coins = 100).tap("Live").tap("Club").waitFor("the anchors") { host.shows("Mila") }
        host.tap("Mila").waitForActivity<AnchorDetailsActivity>()
        host.waitFor("the profile") { host.shows("Hi, I am Mila.") }
        // Each string must be visible on the profile; the string itself serves as the assertion
        // message.
        for (text in listOf("ID: 1", "LV10", "21", "United States", "English", "50/min", "+ Follow")) assertTrue(text, host.shows(text))
        assertEquals(2, (host.view("banner") as Banner<*, *>).realCount)
        assertEquals(R.drawable.ic_anchor_details_online, shadowOf((host.view("online_state_iv") as ImageView).drawable).createdFromResId)

        host.tap("+ Follow")
        assertTrue(host.shows("Following") && following() == 1)
        host.tap("Following")
        assertTrue(host.shows("+ Follow") && following() == 0)

        host.tap("Chat").waitForActivity<C2CChatActivity>()
        assertTrue(host.shows("Mila"))
        // With coins a video call first opens the call screen; ending it returns to the profile.
        host.back().tap("Video call").waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("Waiting for an answer…"))
        host.tap("End").waitForActivity<AnchorDetailsActivity>()
        // Draining the 100 coins makes the next Video call tap open the recharge dialog instead,
        // with source 5.
        host.server.addCoins(host.app.mShareViewModel.userDetailsLiveData.value!!.id, -100)
        host.tap("Video call").waitForActivity<RechargeDialogActivity>()
        assertEquals(5, host.activity!!.intent.getIntExtra("position_source", 0))

        ShadowToast.reset()
        host.back().tapId("more_iv").tap("Report")
        host.tap("Harassment").waitFor("the report") { toast() == "Success" }
        ShadowToast.reset()
        host.tapId("more_iv").tap("Block").waitFor("the block") { toast() == "Success" }
        val live = LiveRequest()
        // After the block the server's anchor list no longer contains the blocked anchor.
        assertTrue(host.result(live.anchorListResult) { live.refreshAnchorList() }.data!!.none { it.nickname == "Mila" })
    }

    @Test
    fun aFailedFollowIsUndoneAndAnUnknownAnchorClosesTheScreen() {
        host.signedIn()
        AnchorDetailsActivity.startAnchorDetailsActivity(host.activity!!, 1)
        val mila = host.waitForActivity<AnchorDetailsActivity>()
        host.waitFor("the profile") { host.shows("Hi, I am Mila.") }
        // With the server offline the follow shows Following at once, then reverts to + Follow
        // after the failure toast.
        host.server.setOffline(true)
        host.view("add_follow_btn").performClick()
        assertTrue(host.shows("Following"))
        host.waitFor("the failure") { toast() == "Request failed, please try again" }
        assertTrue(host.shows("+ Follow"))
        host.server.setOffline(false)

        // Opening details for id 999 from the anchor's screen closes the new screen with a toast
        // and returns to the earlier one.
        AnchorDetailsActivity.startAnchorDetailsActivity(mila, 999)
        host.waitFor("the unknown anchor's screen to close") { host.activity !== mila }
        host.waitFor("Mila's screen again") { host.activity === mila }
        assertEquals("No such user: 999", toast())
    }
}
