/*
 * Checks the local server's rules by sending the app's own request classes through host.result and
 * reading the response it returns, either the data or the responseStatus. Each test logs in first
 * with a device id. Some tests then change server state directly, by adding coins or setting a
 * purchase verifier, to show the rule's other side.
 */
package com.galrirex.livechat

import apiserver.PurchaseVerifier
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.net.request.RechargeRequest
import com.galrirex.livechat.net.request.VideoCallRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local API server's rules, reached through the app's own request classes. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {

    @get:Rule
    val host = AppHost()
    private val account = AccountRequest()

    /**
     * The !! fails the test if the login answers without data.
     */
    private fun login(id: String) = host.result(account.loginResult) { account.login(0, 3, id) }.data!!

    @Test
    fun loginCreatesTheUserOnceAndReplaysIt() {
        val first = login("device-a")
        assertEquals(1, first.isSkip)
        // The same device id logs in to the same user, and a different one creates a new user.
        assertEquals(first.id, login("device-a").id)
        assertTrue(login("device-b").id != first.id)
    }

    @Test
    fun followCountsFollowTheFollows() {
        login("device-a")
        val anchor = host.server.anchors().first().id
        val follow = FollowRequest()
        assertTrue(host.result(follow.addFollowResult) { follow.addFollow(anchor) }.responseStatus.success)
        assertEquals(1, host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount)
        host.result(follow.deleteFollowResult) { follow.deleteFollow(anchor) }
        assertEquals(0, host.result(account.userFollowInfosResult) { account.getUserFollowInfos() }.data!!.followingCount)
    }

    @Test
    fun callsNeedCoins() {
        val user = login("device-a")
        val anchor = host.server.anchors().first()
        val calls = VideoCallRequest()
        // The caller starts with no coins, so the room is refused with code 666666.
        val short = host.result(calls.roomNameResult) { calls.createRoom(anchor.id, user.id, 1) }.responseStatus
        assertEquals(666666, short.code)
        // The balance now matches the call price exactly, which is enough for the room to be
        // created and its price echoed back as a string.
        host.server.addCoins(user.id, anchor.callPrice)
        val room = host.result(calls.roomNameResult) { calls.createRoom(anchor.id, user.id, 1) }
        assertEquals(anchor.callPrice.toString(), room.data!!.callPrice)
    }

    @Test
    fun purchasesAnswerUnpaidUnlessVerified() {
        val user = login("device-a")
        val recharge = RechargeRequest()
        val product = host.result(recharge.rechargeListResult) { recharge.getRechargeList(4) }.data!!.first()
        val pay = { token: String -> host.result(recharge.googlePaySignResult) {
            recharge.googlePaySign(product.googleGoodsId, "{}", "sig", token, 4)
        }.responseStatus.success }
        // The default verifier refuses the purchase, and no coins are credited.
        assertFalse(pay("token-1"))
        assertEquals(0, host.server.user(user.id).coins)
        host.server.setPurchaseVerifier(PurchaseVerifier { _, _, _, _ -> true })
        // With an accepting verifier and a new token, the user receives exactly the product's
        // coins.
        assertTrue(pay("token-2"))
        assertEquals(product.coins, host.server.user(user.id).coins)
    }
}
