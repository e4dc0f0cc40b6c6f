/*
 * Walks the sign-up wizard from the sign-in screen's Skip by visible text and view ids, then
 * checks the user record on the server. The age wheel is set directly, and allowPhotos lets the
 * camera and the gallery run against a fake media store. The tests cover a full profile, a skipped
 * one with the default avatar, a profile refused and sent again, and the wizard's own refusals and
 * back navigation.
 */
package com.galrirex.livechat

import com.aigestudio.wheelpicker.WheelPicker
import com.google.gson.JsonArray
import com.galrirex.livechat.ui.activity.MainActivity
import com.galrirex.livechat.ui.activity.SignInActivity
import com.galrirex.livechat.ui.activity.SignUpActivity
import com.galrirex.livechat.utils.DeviceIdUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.net.URL

/** J4: the sign-up wizard — gender, languages, country and age (or skip), avatar and nickname, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignUpWizardTest {

    @get:Rule
    val host = AppHost()

    private fun user() = host.server.userByRegisterId(DeviceIdUtils.getDeviceId())

    @Test
    fun pickedAvatarLanguagesCountryAndAgeReachTheMePageAndARestart() {
        host.launch().tap("Skip").tap("Female").tap("Next")
        host.tap("English").tap("Español")
        host.tapId("location_item_layout").tap("Brazil")
        host.tapId("age_item_layout")
        (host.view("wheel_picker") as WheelPicker).value = 12
        host.tap("Done").tap("Next")

        host.allowPhotos().tapId("avatar_layout").tap("Take a photo").takePhoto()
        host.tap("Go").waitForActivity<MainActivity>()

        val user = user()
        // English starts selected (see the last test), so tapping it deselects it and only
        // Español's id 3 is kept. Brazil is nation 4, Female is sex 1, and isSkip drops to 0.
        assertEquals(listOf(1, listOf(3L), 4L, 30, 0), listOf(user.sex, user.languages, user.nation, user.age, user.isSkip))
        // The photo was uploaded, so the avatar lives on the server and its bytes can be read
        // back.
        assertTrue(user.avatar.startsWith(host.server.baseUrl()) && URL(user.avatar).readBytes().isNotEmpty())
        host.tapId("tab_me").waitFor("the Me page") { host.shows(user.nickname) && host.shows(" 30yrs") && host.shows("ID: ${user.id}") }
        // After a restart the finished user goes straight to the main screen.
        host.closeAll().launch().waitForActivity<MainActivity>()
    }

    @Test
    fun skipKeepsTheFirstLanguageAndALeftGalleryTheDefaultAvatar() {
        host.launch().tap("Skip").tap("Female").tap("Next")
        host.tap("Español").tap("Skip")

        host.allowPhotos().tapId("avatar_layout").tap("Choose from gallery").waitForActivity<PictureSelectorSupporterActivity>()
        host.tap("Cancel").waitForActivity<SignUpActivity>()
        host.tap("Go").waitForActivity<MainActivity>()

        val user = user()
        // With the country and age step skipped, the defaults are nation 0 and age 18. The gallery
        // was left, so the female default avatar is kept.
        assertEquals(listOf(1, listOf(1L), 0L, 18, "https://assets.example/icon_female.png"),
            listOf(user.sex, user.languages, user.nation, user.age, user.avatar))
    }

    @Test
    fun aProfileTheServerRefusesCanBeSentAgain() {
        host.launch().tap("Skip").tap("Next").tap("Next")
        // Emptying the server's private language table makes it refuse the wizard's language.
        val languages = ReflectionHelpers.getField<JsonArray>(host.server, "languages")
        val known = languages.deepCopy()
        while (!languages.isEmpty) languages.remove(0)
        host.tap("Go")
        assertEquals("No such language", ShadowToast.getTextOfLatestToast())
        // The loading is gone with the answer; only the screen is left.
        assertEquals(1, host.windows().size)
        // The table is restored, so the second Go succeeds.
        languages.addAll(known)
        Thread.sleep(500) // Go ignores a second tap within 500 ms
        host.tap("Go").waitForActivity<MainActivity>()
    }

    @Test
    fun noLanguageAndAnEmptyNicknameAreRefusedAndBackWalksTheSteps() {
        host.launch().tap("Skip").tap("Next")
        host.tap("English").tap("Next")
        assertEquals("Please select a language", ShadowToast.getTextOfLatestToast())
        assertTrue(host.shows("Languages you speak"))

        // An empty nickname is refused before anything is saved, so the user keeps isSkip 1.
        host.tap("English").tap("Next").type("nickname_et", "").tap("Go")
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        assertTrue(host.activity is SignUpActivity)
        assertEquals(1, user().isSkip)

        // Back from the nickname step returns to the language step, and two more backs leave the
        // wizard.
        host.back()
        assertTrue(host.shows("Languages you speak"))
        host.back().back().waitForActivity<SignInActivity>()
    }
}
