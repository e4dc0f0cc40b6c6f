/*
 * Robolectric tests of the live tab. The shown list is found as the resumed child fragment of
 * LiveListFragment. Paging is checked by triggering load-more and counting adapter rows. A room's
 * rank dialog is opened over the main screen after a visit and a gift made through the request
 * classes.
 */
package com.galrirex.livechat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galrirex.livechat.net.request.GiftRequest
import com.galrirex.livechat.net.request.LiveRequest
import com.galrirex.livechat.ui.activity.LiveRoomActivity
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import com.galrirex.livechat.ui.activity.VideoCallActivity
import com.galrirex.livechat.ui.dialog.RankAudienceDialog
import com.galrirex.livechat.ui.fragment.live.LiveListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: the live tab's hot list with its banner, the club list with its call button, the private rooms, a room's rank lists. */
@RunWith(RobolectricTestRunner::class)
class LiveTabTest {

    @get:Rule
    val host = AppHost()


    /** The live tab's page shown. */
    private fun page(): View = (host.activity as MainActivity).supportFragmentManager.fragments.filterIsInstance<LiveListFragment>()
        .single().childFragmentManager.fragments.single { it.isResumed }.requireView()

    /**
     * Counts rows of whichever page is resumed, so it follows the tab switches.
     */
    private fun rows() = page().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount

    /** Pulls up for the next page and waits for its rows. */
    private fun loadMore(rows: Int) {
        // Starts the footer's load as if the list were pulled up.
        page().findViewById<SmartRefreshLayout>(R.id.srl_layout).autoLoadMore()
        // The wait ends only at the exact total, for example 22 after the hot list's first 20.
        host.waitFor("$rows rows") { rows() == rows }
    }

    @Test
    fun theHotListShowsTheBannerAndTwoPagesAndOpensARoom() {
        // The banner may not exist before the list loads, so its lookup is wrapped in runCatching
        // inside the wait.
        host.signedIn().tap("Live").waitFor("the rooms") { host.shows("Good morning chat") && runCatching { host.view("banner") }.isSuccess }
        // The banner's own item count: two banner items.
        assertEquals(2, (host.view("banner") as Banner<*, *>).realCount)
        assertEquals(20, rows())
        loadMore(22)
        host.tapId("club_btn").waitFor("the club") { host.shows("Mila") }
        host.tap("Private").waitFor("the private rooms") { host.shows("Night owls") && rows() == 5 }
        host.tap("Live").tap("Good morning chat").waitForActivity<LiveRoomActivity>()
    }

    @Test
    fun theClubListLoadsTwoPagesAndCallsAnAnchorOrOpensTheSheet() {
        host.signedIn(coins = 100).tap("Live").tap("Club").waitFor("the anchors") { host.shows("Mila") }
        assertEquals(20, rows())
        // The club list goes from 20 to 26 rows.
        loadMore(26)
        // With 100 coins the button opens the call screen, which waits for Mila to answer.
        host.tapId("video_call_btn").waitForActivity<VideoCallActivity>()
        assertTrue(host.shows("Mila") && host.shows("Waiting for an answer…"))
        host.tap("End").waitForActivity<MainActivity>()
        val me = host.app.mShareViewModel.userDetailsLiveData.value!!.id
        // The balance drops from 100 to 0, so the same button now opens the recharge sheet with
        // source 6.
        host.server.addCoins(me, -100)
        host.tapId("video_call_btn").waitForActivity<RechargeDialogActivity>()
        assertEquals(6, host.activity!!.intent.getIntExtra("position_source", 0))
    }

    @Test
    fun aRoomsRankListsItsGiversAndItsAudience() {
        host.signedIn(coins = 100)
        val live = LiveRequest()
        // Fetching live-1's info first puts the user in its audience, which the Audience tab
        // checks below.
        host.result(live.livingInfoResult) { live.getLivingInfo("live-1") }
        val gifts = GiftRequest()
        // This gift to live-1 is what ranks the user No.1.
        host.result(gifts.sendGiftResult) { gifts.sendGift(1, "live-1", 1, 1, 3) }
        // Shown on the main activity's fragment manager, with no room opened.
        RankAudienceDialog.showDialogInActivity("live-1", (host.activity as MainActivity).supportFragmentManager, "rank")
        host.waitFor("the rank") { host.shows("No.1") && host.shows("Tester") }
        // Audience rows have no No.1 label, so its absence shows the tab switched.
        host.tap("Audience").waitFor("the audience") { !host.shows("No.1") && host.shows("Tester") }
    }
}
