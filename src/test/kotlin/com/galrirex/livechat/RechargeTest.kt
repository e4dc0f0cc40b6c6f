/*
 * Exercises the recharge centre and the insufficient-balance sheet with PaidPlayBilling installed
 * as a shadow. The init block clears the shared billing state, so every test starts unpaid with no
 * owned purchase. Tests that need a paid flow set paid before the app builds its billing client.
 * The server's purchase verifier then decides whether coins are credited. Each outcome is read in
 * three places: the latest toast, the balance in the server's user record, and the screen.
 */
package com.galrirex.livechat

import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.RechargeActivity
import com.galrirex.livechat.ui.activity.RechargeDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * J12: the recharge centre and the insufficient-balance sheet with its new-user offer. Billing answers
 * unpaid here; [PaidPlayBilling] and the server's purchase verifier set it to paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PaidPlayBilling::class])
class RechargeTest {

    @get:Rule
    val host = AppHost()

    init {
        PaidPlayBilling.paid = false
        PaidPlayBilling.owned.clear()
    }

    /**
     * The balance comes from the server record registered as device-1. The !! fails the test if no
     * such user exists.
     */
    private fun coins() = host.server.userByRegisterId("device-1")!!.coins

    /**
     * This is null when no toast has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * The $49.99 price only appears once the product list has loaded, so waiting for it means
     * waiting for the load.
     */
    private fun openCentre() = host.signedIn().tap("Me").tap("Recharge").waitFor("the products") { host.shows("$49.99") }

    @Test
    fun meRechargeShowsTheServersProductsAndAPurchaseAnswersUnpaid() {
        openCentre()
        // Source 4 offers all six products, the new-user offer first.
        assertTrue(host.shows("New user") && host.shows("7000") && host.shows("80% off"))
        // With billing unpaid, the purchase ends in the library's disconnect toast and returns to
        // MainActivity with no coins.
        host.tapId("viewPriceBg").waitForActivity<MainActivity>()
        assertEquals("Service connection is disconnected.", toast())
        assertEquals(0, coins())
    }

    @Test
    fun tooFewCoinsOpenTheSheetWithTheNewUserOfferWhichClosesIt() {
        host.signedIn().tap("Tap to start").waitForActivity<RechargeDialogActivity>()
        host.waitFor("the offer") { host.shows("New user offer") }
        assertTrue(host.shows("$0.99") && host.shows("$4.99") && !host.shows("7000"))
        host.tapId("ivCloseDialog").waitForActivity<MainActivity>()
        assertFalse(host.shows("New user offer"))

        host.tap("Tap to start").waitFor("the offer") { host.shows("New user offer") }
        host.tap("Recharge now").waitForActivity<MainActivity>()
        assertEquals("Service connection is disconnected.", toast())
        assertFalse(host.shows("New user offer"))
    }

    @Test
    fun paidPurchaseIsConsumedAndCreditedOnlyWhenTheServerVerifiesIt() {
        // paid is set before the centre opens, so the client the app builds is the paid Client.
        PaidPlayBilling.paid = true
        openCentre().tapId("viewPriceBg").waitFor("the server's answer") { toast() == "Purchase not verified: unpaid" }
        // owned is empty, so the purchase was consumed even though the server refused it, and
        // nothing was credited.
        assertTrue(host.activity is RechargeActivity && PaidPlayBilling.owned.isEmpty())
        assertEquals(0, coins())

        // The verifier now accepts any purchase, and the second tap buys again with the next
        // token.
        host.server.setPurchaseVerifier { _, _, _, _ -> true }
        host.tapId("viewPriceBg").waitForActivity<MainActivity>()
        assertEquals("300 coins received", toast())
        assertEquals(300, coins())
        assertTrue(host.shows("300"))
    }

    /** Slip S1: the consume-confirm dialog's Confirm button consumes and sends the purchase. */
    @Test
    fun anUnconsumedPurchaseIsCreditedOnConfirm() {
        PaidPlayBilling.paid = true
        // This purchase is already owned when the centre opens. The app's purchase query finds it
        // and leads to the consume tip.
        PaidPlayBilling.owned += PaidPlayBilling.purchase("coins_500")
        host.server.setPurchaseVerifier { _, _, _, _ -> true }
        openCentre().waitFor("the consume tip") { host.shows("Tip") }
        host.tap("Confirm").waitForActivity<MainActivity>()
        // The coins_500 purchase credits 500 coins.
        assertEquals(500, coins())
    }

    /** Slip S2: the new-user offer records its product, so its coins are the ones announced. */
    @Test
    fun theNewUserOfferCreditsItsProductAndIsGoneAfterwards() {
        PaidPlayBilling.paid = true
        host.server.setPurchaseVerifier { _, _, _, _ -> true }
        host.signedIn().tap("Tap to start").waitFor("the offer") { host.shows("New user offer") }
        host.tap("Recharge now").waitForActivity<MainActivity>()
        assertEquals("300 coins received", toast())
        assertEquals(300, coins())

        host.tapId("tvFindRecharge").waitForActivity<RechargeDialogActivity>()
        host.waitFor("the products") { host.shows("$1.99") }
        // Once the offer has been used, the sheet lists the regular products ($1.99) without the
        // new-user offer or its $0.99 price.
        assertFalse(host.shows("New user offer") || host.shows("$0.99"))
    }
}
