/*
 * Checks where a cold start of the app lands, using the AppHost rule and its local API server. A
 * new install reaches sign-in with both social buttons and a stored device id. An unreachable
 * server turns on AppConfig.mAuditMode and leaves only the guest button. A login saved in MMKV is
 * replayed when it is six days old and not when it is eight.
 */
package com.galrirex.livechat

import com.galrirex.livechat.constant.AppConfig
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.ui.activity.SignUpActivity
import com.quamelio.basemodule.mmkv.MMKVManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** J1: the start — splash, device id, version check, the saved session replayed or sign-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun newInstallReachesSignIn() {
        host.launch().waitForActivity<SignInActivity>()
        assertTrue(host.shows("Continue with Facebook") && host.shows("Continue with Google"))
        assertFalse(AppConfig.mAuditMode)
        assertTrue(MMKVManager.getInstance().getString("device_id_key").orEmpty().isNotEmpty())
    }

    @Test
    fun failedVersionCheckTurnsOnAuditModeWithOnlyTheGuestButton() {
        host.server.setOffline(true)
        host.launch().waitForActivity<SignInActivity>()
        assertTrue(AppConfig.mAuditMode)
        assertTrue(host.shows("Guest login"))
        assertFalse(host.shows("Continue with Facebook") || host.shows("Continue with Google"))
    }

    @Test
    fun savedSessionIsReplayedWithinSevenDaysOnly() {
        saveSession(daysAgo = 8)
        host.launch().waitForActivity<SignInActivity>()
        // A replayed login would have made the server create a user with this register id, so null
        // shows that the eight-day-old session was dropped.
        assertTrue(host.server.userByRegisterId("device-1") == null)

        saveSession(daysAgo = 6)
        host.closeAll().launch().waitForActivity<SignUpActivity>()
        assertTrue(host.server.userByRegisterId("device-1") != null)
    }

    private fun saveSession(daysAgo: Long) = with(MMKVManager.getInstance()) {
        putLong("user_id", 1)
        putInt("user_login_register_type", 3)
        putString("user_login_register_id", "device-1")
        // The saved time is moved back by whole days from now; six days, for example, is
        // 518,400,000 ms.
        putLong("user_last_login_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))
    }
}
