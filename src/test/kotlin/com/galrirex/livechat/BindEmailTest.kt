package com.galrirex.livechat

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J8: binding an e-mail address with the code the server sends, its 60 s countdown and the checks. */
@RunWith(RobolectricTestRunner::class)
class BindEmailTest {

    @get:Rule
    val host = AppHost()

    private fun secondsLeft() = Regex("Resend in (\\d+)s").find(host.texts().joinToString())!!.groupValues[1].toInt()

    @Test
    fun bindsTheAddressWithTheCodeSentToIt() {
        val me = host.signedIn().server.userByRegisterId("device-1")
        host.tap("Me").tap("E-mail")
        // an address the app takes as invalid offers no code and no submit
        host.type("email_et", "ab@mail")
        assertFalse(host.shows("Send code"))
        assertFalse(host.view("submit_btn").isClickable)
        // a long run of word characters is checked at once, not in time that doubles with each one
        val typed = System.nanoTime()
        (host.view("email_et") as EditText).setText("a".repeat(28))
        assertTrue(System.nanoTime() - typed < 2_000_000_000)

        host.type("email_et", "tester@mail.com").tap("Send code")
        val code = host.server.emailCode("tester@mail.com")!!
        // the looper's clock also follows real time, so a second or two more may have passed
        assertTrue(secondsLeft() in 58..60)
        assertFalse(host.view("send_verification_code_btn").isClickable)
        host.advance(Duration.ofSeconds(30))
        assertTrue(secondsLeft() in 28..30)
        host.advance(Duration.ofSeconds(31))
        assertTrue(host.shows("Send code") && host.view("send_verification_code_btn").isClickable)

        host.tap("Submit")
        assertEquals("Please enter the verification code", ShadowToast.getTextOfLatestToast())
        assertNull(me.email)
        host.type("verification_code_et", code).tap("Submit")
        assertEquals("tester@mail.com", me.email)
        assertTrue(host.shows("Your email address") && host.shows("Change email address"))
        host.back()
        assertTrue(host.shows("tester@mail.com"))
    }
}
