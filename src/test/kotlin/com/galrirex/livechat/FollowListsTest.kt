/*
 * Robolectric tests of the following, friends and seen-me lists. Server state is set up by calling
 * the app's request classes through host.result. The lists are then opened from the Me page. Each
 * row's Follow or Unfollow text and the server's following count are checked after taps, including
 * a follow sent while the server is offline.
 */
package com.galrirex.livechat

import androidx.recyclerview.widget.RecyclerView
import com.galrirex.livechat.adapter.FollowListAdapter
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.MatchRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** J11: the following, friends and seen-me lists, with follow and unfollow shown at once and undone on failure. */
@RunWith(RobolectricTestRunner::class)
class FollowListsTest {

    @get:Rule
    val host = AppHost()
    /**
     * Used directly, outside any screen, to set and read server state.
     */
    private val account = AccountRequest()
    private val follow = FollowRequest()

    /**
     * Runs the call and returns what arrives on the matching result holder.
     */
    private fun follow(id: Long) = host.result(follow.addFollowResult) { follow.addFollow(id) }

    /**
     * Read from the server, not the screen, to check whether a tap's request really took effect.
     */
    private fun followingCount() = host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount

    /** The Follow or Unfollow button each row shows, top row first. */
    private fun buttons() = host.texts().filter { it == "Follow" || it == "Unfollow" }

    @Test
    fun followingListUnfollowsAtOnceAndUndoesAFailedFollow() {
        host.signedIn()
        // The first two anchors are both followed before the list opens.
        val (first, second) = host.server.anchors()
        follow(first.id)
        follow(second.id)
        host.tap("Me").tap("Following")
        host.waitFor("the list") { host.shows(first.nickname) && host.shows(second.nickname) }
        assertEquals(listOf("Unfollow", "Unfollow"), buttons())

        // tapId hits the first row, which turns to Follow at once, while the server count drops
        // from 2 to 1.
        host.tapId("unfollow_btn")
        assertEquals(listOf("Follow", "Unfollow"), buttons())
        assertEquals(1, followingCount())

        // While offline, the next follow request fails.
        host.server.setOffline(true)
        // Clicked directly so the adapter data can be read straight away; isFollow is already 1
        // before the failure comes back.
        host.view("add_follow_btn").performClick()
        val list = host.view("recycler_view") as RecyclerView
        assertEquals(1, (list.adapter as FollowListAdapter).getData()[0].isFollow)
        host.waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "Request failed, please try again" }
        // After the failure toast the first row shows Follow again.
        assertEquals(listOf("Follow", "Unfollow"), buttons())
        host.server.setOffline(false)
        // Still 1, so the failed follow left the server unchanged.
        assertEquals(1, followingCount())
    }

    @Test
    fun friendsAreMutualFollowsAndSeenMeTheMatchedAnchors() {
        // another user follows this one; then this one follows back
        val me = host.result(account.loginResult) { account.login(0, 3, "device-1") }.data!!
        // The later login's session makes the follow(me.id) call, so the second account follows
        // the first.
        val other = host.result(account.loginResult) { account.login(0, 3, "device-2") }.data!!
        follow(me.id)
        // Signing in on device-1 returns to the first account, which then follows back.
        host.signedIn("device-1", coins = 100)
        follow(other.id)
        val match = MatchRequest()
        val seen = mutableSetOf<String>()
        // Matching repeats until two different anchor nicknames come back; both are expected under
        // Seen me.
        while (seen.size < 2) seen += host.result(match.startMatchingResult) { match.startMatching(3) }.data!!.nickname

        host.tap("Me").tap("Friends")
        val otherName = host.server.user(other.id).nickname
        host.waitFor("the friend") { host.shows(otherName) }
        assertEquals(listOf("Unfollow"), buttons())
        host.back().tap("Seen me")
        host.waitFor("the anchors matched") { seen.all { host.shows(it) } }
        // Matched anchors are not followed, so every row offers Follow.
        assertTrue(buttons().all { it == "Follow" })
    }
}
