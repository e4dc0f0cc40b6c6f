/*
 * Drives sign-in from a launched app. Guest login runs twice: a new device goes to the wizard, and
 * once its profile is filled through the API, the same device goes to the main screen. Google
 * sign-in fails without Play services. Facebook only opens its SDK activity, which a lifecycle
 * callback records. Each legal link must load its URL in the web page. An expired session forces
 * sign-in again, and Skip must restore the user id, the Me page and the IM login.
 */
package com.galrirex.livechat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.facebook.FacebookActivity
import com.galrirex.livechat.net.request.AccountRequest
import com.galrirex.livechat.ui.activity.EasyWebViewActivity
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.ui.activity.SignUpActivity
import com.galrirex.livechat.utils.DeviceIdUtils
import com.quamelio.basemodule.mmkv.MMKVManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** J2: sign-in (guest, Facebook, Google, terms and privacy); J3: a 401 from the server signs in again. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun guestLoginLeadsANewUserToTheWizardAndAKnownOneToTheMainScreen() {
        // The launch runs with the server unreachable and must end on the sign-in screen. The
        // server is back before Guest login.
        host.server.setOffline(true)
        host.launch().waitForActivity<SignInActivity>()
        host.server.setOffline(false)
        host.tap("Guest login").waitForActivity<SignUpActivity>()
        // The first guest login creates the user with isSkip 1, which leads to the wizard.
        assertEquals(1, host.server.userByRegisterId(DeviceIdUtils.getDeviceId()).isSkip)

        val account = AccountRequest()
        host.result(account.updateUserInfoResult) { account.updateUserInfo(1, listOf(2L), 1, 30, null, "Known") }
        host.back().waitForActivity<SignInActivity>()
        // The same device is now a known user, so Guest login skips the wizard.
        host.tap("Guest login").waitForActivity<MainActivity>()
        // A build that is not debuggable writes no request, with its session and data, to the log.
        assertEquals(emptyList<ShadowLog.LogItem>(), ShadowLog.getLogsForTag("HttpHelper"))
    }

    @Test
    fun googleWithoutPlayServicesAndFacebookRunUpToTheirSdks() {
        host.launch().waitForActivity<SignInActivity>()
        host.tap("Continue with Google")
        assertEquals("Google sign-in failed", ShadowToast.getTextOfLatestToast())

        // Records each activity created from here on, to show that Facebook opens only its own
        // activity.
        val opened = mutableListOf<Class<*>>()
        host.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { opened += activity.javaClass }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        host.tap("Continue with Facebook")
        // Exactly one activity was created, and the sign-in screen stays in front.
        assertEquals(listOf(FacebookActivity::class.java), opened)
        assertTrue(host.activity is SignInActivity)
    }

    @Test
    fun termsAndPrivacyOpenInTheWebPage() {
        host.launch().waitForActivity<SignInActivity>()
        for ((link, url) in listOf("Terms of Use" to "https://legal.example/terms.html", "Privacy Policy" to "https://legal.example/privacy.html")) {
            val tips = host.view("privacy_terms_tv") as TextView
            val start = tips.text.indexOf(link)
            (tips.text as Spanned).getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(tips)
            host.settle().waitForActivity<EasyWebViewActivity>()
            assertTrue(host.shows(link))
            val page = host.view("webview") as WebView
            // The page counts as open only once the web view's last loaded URL equals the expected
            // one.
            host.waitFor("the page") { shadowOf(page).lastLoadedUrl == url }
            host.back().waitForActivity<SignInActivity>()
        }
    }

    @Test
    fun expiredTokenSignsInAgainAndReturnsToTheMePage() {
        host.signedIn(DeviceIdUtils.getDeviceId()).tapId("tab_me")
        val refresh = host.view("srl_layout") as SmartRefreshLayout
        // The page's first load ends before a pull, which the layout refuses until then.
        host.waitFor("the first load") { refresh.state == RefreshState.None }
        host.server.expireSessions()
        refresh.autoRefresh()
        host.waitForActivity<SignInActivity>()
        // The forced sign-out leaves the stored user id at -1.
        assertEquals(-1L, MMKVManager.getInstance().getLong("user_id"))

        host.tap("Skip").waitForActivity<MainActivity>()
        host.waitFor("the Me page") { host.shows("Tester") && host.shows("ID: ") }
        assertTrue(MMKVManager.getInstance().getLong("user_id") > 0)
        // After Skip, the IM login user is the imAccount of the restored profile.
        assertEquals(host.app.mShareViewModel.userDetailsLiveData.value!!.imAccount, V2TIMManager.getInstance().loginUser)
    }
}
