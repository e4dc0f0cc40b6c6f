/*
 * Robolectric tests of the Me page. Data set on the server through a follow request and a coin
 * change is compared with the page's text views. A pull-to-refresh is triggered to reload the
 * balance. Each link is tapped to check the screen it opens and, for the follow lists, the list
 * type passed in the intent.
 */
package com.galrirex.livechat

import android.widget.TextView
import com.galrirex.livechat.net.request.FollowRequest
import com.galrirex.livechat.ui.activity.BindEmailActivity
import com.galrirex.livechat.ui.activity.EditProfileActivity
import com.galrirex.livechat.ui.activity.FollowActivity
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.MyBillsActivity
import com.galrirex.livechat.ui.activity.MyLevelActivity
import com.galrirex.livechat.ui.activity.RechargeActivity
import com.galrirex.livechat.ui.activity.SettingsActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6: the Me page — profile, coins and follow counts from the server, pull to refresh, and its links. */
@RunWith(RobolectricTestRunner::class)
class MePageTest {

    @get:Rule
    val host = AppHost()

    private fun text(idName: String) = (host.view(idName) as TextView).text.toString()

    @Test
    fun showsTheServersDataAndPullToRefreshReloadsIt() {
        host.signedIn(coins = 120)
        val follow = FollowRequest()
        // One follow makes the count 1, and waiting for that shows the page's load has finished.
        host.result(follow.addFollowResult) { follow.addFollow(host.server.anchors().first().id) }
        host.tapId("tab_me").waitFor("the follow count") { text("following_count_tv") == "1" }
        val id = host.app.mShareViewModel.userDetailsLiveData.value!!.id
        // The age text keeps its leading space, and the email row reads Add.
        assertEquals(listOf("ID: $id", "Tester", " 25yrs", "120", "Add"),
            listOf("id_tv", "nickname_tv", "age_tv", "balance_tv", "email_tv").map(::text))

        val refresh = host.view("srl_layout") as SmartRefreshLayout
        // Waits for the first load's refresh to end, so autoRefresh below starts a new one.
        host.waitFor("the first load") { refresh.state == RefreshState.None }
        // Adding 30 on the server turns 120 into 150, shown only after the refresh.
        host.server.addCoins(id, 30)
        refresh.autoRefresh()
        // Waiting for None as well checks that the spinner stops after the reload.
        host.waitFor("the new balance and the spinner to stop") { text("balance_tv") == "150" && refresh.state == RefreshState.None }
    }

    @Test
    fun linksOpenTheirScreens() {
        host.signedIn().tapId("tab_me")
        for ((link, screen) in listOf("edit_iv" to EditProfileActivity::class.java, "following_layout" to FollowActivity::class.java,
                "friends_layout" to FollowActivity::class.java, "seen_me_layout" to FollowActivity::class.java,
                "recharge_tv" to RechargeActivity::class.java, "item_my_level" to MyLevelActivity::class.java,
                "item_my_bills" to MyBillsActivity::class.java, "item_my_email" to BindEmailActivity::class.java,
                "item_settings" to SettingsActivity::class.java)) {
            host.tapId(link)
            // The link id is the failure message, naming the row that failed.
            assertEquals(link, screen, host.activity!!.javaClass)
            if (screen == FollowActivity::class.java) {
                // The three follow links open one screen with param_type 1, 4 and 3; the other
                // screens' extras are not checked.
                assertEquals(mapOf("following_layout" to 1, "friends_layout" to 4, "seen_me_layout" to 3)[link], host.activity!!.intent.getIntExtra("param_type", 0))
            }
            // Returns to main before the next link is tapped.
            host.back().waitForActivity<MainActivity>()
        }
    }
}
