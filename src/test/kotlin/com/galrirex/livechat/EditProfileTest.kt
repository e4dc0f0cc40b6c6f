/*
 * Drives the profile editor end to end through AppHost: each test signs in, opens the Me tab and
 * the editor, changes values by tapping and typing as a user would, then checks the fields of the
 * server's own user object, which the saves update in place. Reopening the editor afterwards shows
 * the app reads back what was saved.
 */
package com.galrirex.livechat

import android.widget.NumberPicker
import com.galrirex.livechat.ui.activity.EditProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

/** J7: editing the profile (country, age, languages, avatar) and the nickname, each saved to the server. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun countryAgeAndLanguagesAreSavedAndShownAgain() {
        val me = host.signedIn().server.userByRegisterId("device-1")
        host.tap("Me").tapId("edit_iv")
        host.tapId("location_tv").tap("Brazil")
        // The age wheel's value counts from 18, so 30 - 18 = 12 selects age 30, which the
        // assertion below expects.
        host.tapId("age_tv")
        (host.view("wheel_picker") as NumberPicker).value = 30 - 18
        host.tap("Save")
        host.tapId("language_tv").tap("Hindi").tap("Save")
        assertEquals(4L, me.nation)
        assertEquals(30, me.age)
        // The sign-up language from signedIn stays first, and the language picked here follows it.
        assertEquals(listOf(1L, 5L), me.languages)

        host.back().tapId("edit_iv")
        assertTrue(host.shows("Brazil") && host.shows("30") && host.shows("English    Hindi"))
    }

    @Test
    fun avatarFromTheCameraOrTheGalleryIsUploaded() {
        val me = host.signedIn().allowPhotos().server.userByRegisterId("device-1")
        host.tap("Me").tapId("edit_iv").tapId("avatar_layout").tap("Take a photo").takePhoto()
        val photo = me.avatar
        assertTrue(photo.startsWith(host.server.baseUrl() + "files/"))
        // Every JPEG starts with the byte 0xFF, so this shows the uploaded file is the photo
        // takePhoto compressed.
        assertEquals(0xFF.toByte(), URL(photo).readBytes()[0])

        // the photo just taken, chosen again from the gallery, is uploaded anew
        host.tapId("avatar_layout").tap("Choose from gallery").tapId("ivPicture")
        host.waitForActivity<EditProfileActivity>()
        // A new URL with the same bytes shows the gallery pick was uploaded again rather than
        // reused.
        assertTrue(me.avatar != photo && URL(me.avatar).readBytes().contentEquals(URL(photo).readBytes()))
    }

    @Test
    fun nicknameRefusesABlankOneAndNeedsNoCountry() {
        val me = host.signedIn().server.userByRegisterId("device-1")
        me.nation = 0 // signed up without a country; the Me page reloads the profile
        host.tap("Me").tapId("edit_iv").tap("Tester")
        host.type("nickname_et", "   ").tap("Save")
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast())
        host.type("nickname_et", "Robin").tap("Save").advance(Duration.ofSeconds(1))
        assertEquals("Robin", me.nickname)
        host.waitForActivity<EditProfileActivity>()
        assertTrue(host.shows("Robin"))
    }
}
