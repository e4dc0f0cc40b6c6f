package com.galrirex.livechat

import com.galrirex.livechat.ui.activity.MatchingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Issue10Scratch {
    private val host = AppHost()

    @Test
    fun explore() {
        host.signedIn(coins = 500)
        println("FIND: " + host.screen())
        host.tapId("tvFindGender")
        println("DIALOG: " + host.screen())
        host.tapId("clickMale")
        println("AFTER MALE: " + host.screen())
        host.tap("Tap to start")
        println("START: " + host.screen())
        host.advance(Duration.ofSeconds(4))
        println("MATCH: " + host.screen())
        host.settle(1000)
        println("MATCH2: " + host.screen())
        host.tap("Live")
        println("LIVE: " + host.screen())
    }
}
