/*
 * A Robolectric test that taps each bottom tab by id and checks which fragment is visible in the
 * container. It then checks that the IM SDK is logged in as the signed-in account.
 */
package com.galrirex.livechat

import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.fragment.find.FindFragment
import com.galrirex.livechat.ui.fragment.live.LiveListFragment
import com.galrirex.livechat.ui.fragment.me.MeFragment
import com.galrirex.livechat.ui.fragment.message.MessageTabFragment
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5: the main screen — the four tabs over their pages, and the IM login on entry. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun theFourTabsSwitchPagesAndTheUserIsInIm() {
        host.signedIn()
        val main = host.activity as MainActivity
        for ((tab, page) in listOf("tab_live" to LiveListFragment::class.java, "tab_messages" to MessageTabFragment::class.java,
                "tab_me" to MeFragment::class.java, "tab_find" to FindFragment::class.java)) {
            host.tapId(tab)
            // Pages stay in the container and are hidden, so the shown one is the only one not
            // hidden; single fails if none or two are shown.
            assertEquals(page, main.supportFragmentManager.fragments.single { it.id == R.id.container_layout && !it.isHidden }.javaClass)
        }
        // loginUser equal to the account's imAccount shows the IM login happened on entering main.
        assertEquals(host.app.mShareViewModel.userDetailsLiveData.value!!.imAccount, V2TIMManager.getInstance().loginUser)
    }
}
