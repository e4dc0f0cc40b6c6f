package com.galrirex.livechat

import android.widget.ImageView
import android.widget.TextView
import com.galrirex.livechat.ui.activity.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J9: settings — switches saved to the server or rolled back, the cache, logout and delete account. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val host = AppHost()

    private fun isOn(idName: String) =
        shadowOf((host.view(idName) as ImageView).drawable).createdFromResId == R.drawable.ic_switch_on

    private fun cacheSize() = (host.view("cache_tv") as TextView).text.toString()

    /** Taps the switch while the server can't be reached and waits for the failure. */
    private fun tapOffline(idName: String) {
        host.server.setOffline(true)
        val toasts = ShadowToast.shownToastCount()
        host.tapId(idName).waitFor("the failure") { ShadowToast.shownToastCount() > toasts }
        assertEquals(host.app.getString(R.string.network_request_error_tip), ShadowToast.getTextOfLatestToast())
        host.server.setOffline(false)
    }

    @Test
    fun switchesAreSavedOrRolledBackToWhatTheServerHolds() {
        val me = host.signedIn().server.userByRegisterId("device-1")
        host.tap("Me").tap("Settings")
        assertTrue(isOn("notification_switch_btn") && isOn("follow_switch_btn"))

        // S3: a failed change puts back both switches as the server has them
        tapOffline("notification_switch_btn")
        assertTrue(isOn("notification_switch_btn") && isOn("follow_switch_btn"))

        Thread.sleep(500) // the switch ignores a second tap within 500 ms
        host.tapId("notification_switch_btn")
        assertEquals(0, me.msgInform)
        tapOffline("follow_switch_btn")
        assertTrue(!isOn("notification_switch_btn") && isOn("follow_switch_btn"))
        assertEquals(1, me.followSwitch)
    }

    @Test
    fun logoutAsksFirstAndLeavesNothingOfTheAccount() {
        host.signedIn().tap("Me").tap("Settings")
        assertTrue(cacheSize().matches(Regex("\\d+MB")))
        host.tap("Clear cache").advance(Duration.ofSeconds(5))
        assertEquals("0MB", cacheSize())

        host.tapId("logout_btn")
        assertTrue(host.shows("Do you want to log out?"))
        host.tap("Cancel")
        assertFalse(host.shows("Do you want to log out?"))
        host.tapId("logout_btn").tapId("confirm_btn").waitForActivity<SignInActivity>()

        // S6: the next account, offline, sees the defaults (follow off), not the last account's cached follow on
        host.closeAll().signedIn("device-2")
        host.server.setOffline(true)
        host.tap("Me").tap("Settings")
        assertTrue(isOn("notification_switch_btn") && !isOn("follow_switch_btn"))
    }

    @Test
    fun deletingTheAccountRemovesItFromTheServer() {
        val id = host.signedIn().server.userByRegisterId("device-1").id
        host.tap("Me").tap("Settings").tapId("delete_account_btn")
        assertTrue(host.shows("This cannot be undone"))
        host.tapId("confirm_btn").waitForActivity<SignInActivity>()
        assertNull(host.server.user(id))
    }
}
