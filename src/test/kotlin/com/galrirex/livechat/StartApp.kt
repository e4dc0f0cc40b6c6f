package com.galrirex.livechat

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Starts the app (README: the start command): the local API server, then the manifest's launcher
 * activity, printing the screen reached. -Dsteps="tap:TEXT;id:VIEW_ID;type:VIEW_ID=TEXT;back;wait:MS;restart"
 * (and im:USER:TEXT, imcustom:USER:JSON, coins:N, call:ANCHOR_ID, expire, see README)
 * acts on it as a user would and prints the screen after each step.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun run() {
        val host = AppHost().launch()
        println("API server: ${host.server.baseUrl()}")
        println("screen: ${host.screen()}")
        System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            val (verb, arg) = (step.trim().split(':', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "tap" -> host.tap(arg)
                "id" -> host.tapId(arg)
                "type" -> arg.split('=', limit = 2).let { host.type(it[0], it[1]) }
                "back" -> host.back()
                "wait" -> host.advance(Duration.ofMillis(arg.toLong()))
                "restart" -> host.closeAll().launch()
                "im", "imcustom" -> arg.split(':', limit = 2).let { host.imSend(it[0], it[1], custom = verb == "imcustom") }
                "coins" -> host.server.addCoins(host.app.mShareViewModel.userDetailsLiveData.value!!.id, arg.toInt())
                "call" -> host.call(arg.toLong())
                "expire" -> host.server.expireSessions()
                else -> error("unknown step $step")
            }
            println("after $step: ${host.screen()}")
        }
    }
}
