/*
 * Robolectric tests of My level and My bills. Coins are spent by calling the app's match request
 * directly, each match charging 10 coins. The screens are then opened from Me, and the grade,
 * progress, badges and paged bill rows the server returns are checked.
 */
package com.galrirex.livechat

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrirex.livechat.net.request.MatchRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J10: my level (the grade, progress and badges the server computes) and my bills (paged). */
@RunWith(RobolectricTestRunner::class)
class LevelAndBillsTest {

    @get:Rule
    val host = AppHost()

    /** Spends coins through the app's own match request: each match costs 10 coins and writes a bill. */
    private fun matches(count: Int) {
        val match = MatchRequest()
        repeat(count) { host.result(match.startMatchingResult) { match.startMatching(3) } }
    }

    private fun text(idName: String) = (host.view(idName) as TextView).text.toString()

    /**
     * The resource id the drawable came from, read through Robolectric's shadow.
     */
    private fun badge(idName: String) = shadowOf((host.view(idName) as ImageView).drawable).createdFromResId

    /**
     * Returns null for rows not laid out, hence the scroll before row 25 is read.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.let { row ->
        listOf(R.id.title_tv, R.id.coins_tv).map { row.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun levelShowsTheGradeOfTheCoinsSpent() {
        host.signedIn(coins = 150)
        // 15 matches at 10 coins spend all 150, which shows as LV2, 25% of the way to LV3.
        matches(15)
        host.tap("Me").tap("My level")
        host.waitFor("the grade") { text("level_tv") == "LV2" }
        assertEquals("25%", text("thumb_tv"))
        assertEquals(25, (host.view("progress_bar") as ProgressBar).progress)
        assertEquals("LV3", text("next_level_tv"))
        assertEquals(R.drawable.ic_my_level_done, badge("level_1_iv"))
        assertEquals(R.drawable.ic_my_level_lock, badge("level_11_iv"))
        assertFalse(host.activity!!.findViewById<ImageView>(R.id.crown_iv).isShown)
    }

    @Test
    fun billsComeInPagesNewestFirst() {
        host.signedIn(coins = 250)
        // 25 match bills plus the sign-in credit make 26: 20 on the first page and 6 on the
        // second.
        matches(25)
        host.tap("Me").tap("My bills")
        val list = host.view("recycler_view") as RecyclerView
        host.waitFor("the first page") { list.adapter!!.itemCount == 20 }
        // Newest first, so row 0 is the last match.
        assertEquals(listOf("Match", "-10"), row(list, 0))
        (host.view("srl_layout") as SmartRefreshLayout).autoLoadMore()
        host.waitFor("the second page") { list.adapter!!.itemCount == 26 }
        list.scrollToPosition(25)
        // Lets the scroll lay out row 25 before it is read.
        host.settle()
        assertEquals(listOf("Credit", "250"), row(list, 25))
    }
}
