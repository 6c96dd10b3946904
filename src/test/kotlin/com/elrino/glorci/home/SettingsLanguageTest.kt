/*
 * Checks the settings list and the language screen under Robolectric, reading each started intent
 * from the activity's shadow instead of launching it. Settings items are addressed by child index
 * in settingsContainer, so the tests pin their order: 0 language, 1 share, 2 and 3 web pages. The
 * language tests work through the adapter's currentList and the SharedPref store. They then
 * rebuild HomeActivity from the recorded intent to confirm the stored code reaches its
 * configuration. The last test rotates the screen and waits for the list to be rebuilt before
 * checking that exactly one row stays ticked.
 */
package com.elrino.glorci.home

import android.content.Intent
import android.content.res.Configuration
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import app.prefs.SharedPref
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.elrino.glorci.ui.screen.language.LanguageActivity
import com.elrino.glorci.ui.screen.language.LanguageAdapter
import com.elrino.glorci.ui.screen.setting.SettingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import picker.row
import picker.waitFor

/** Settings' items and the in-app language screen, behind the API-key check. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsLanguageTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<TestApp>()

    @Test fun eachSettingOpensItsTarget() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val items = settings.binding.settingsContainer
        // Clicks the child at the given index and returns the intent it started;
        // nextStartedActivity removes that intent, so each call sees only its own click.
        fun open(item: Int): Intent = items.getChildAt(item).performClick().let { shadowOf(settings).nextStartedActivity }

        val language = open(0)
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        // The extra tells the language screen it was opened from settings; the default false would
        // fail the check if it were missing.
        assertTrue(language.getBooleanExtra("ARG_FROM_SETTINGS", false))
        // The share item wraps its ACTION_SEND in a chooser; the shared text must end with an id
        // built from this app's package name.
        val share = IntentCompat.getParcelableExtra(open(1), Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=${app.packageName}"))
        // Items 2 and 3 each open a browser; the pairs map the child index to the expected data
        // string.
        for ((item, url) in listOf(2 to "https://policies.example/privacy-policy/home", 3 to "https://policies.example/terms-of-service/home")) {
            val browser = open(item)
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(url, browser.dataString)
        }
        settings.binding.backButton.performClick()
        // Back only finishes settings and starts nothing.
        assertTrue(settings.isFinishing)
    }

    @Test fun aChosenLanguageIsStoredAndHomeComesBackInIt() {
        val screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Nothing chosen: only the toast.
        screen.binding.toolbar.imgIcon.performClick()
        // The expected text comes from the app's own string resource, so the check holds whatever
        // the test locale.
        assertEquals(app.getString(R.string.choose_one_language), ShadowToast.getTextOfLatestToast())

        screen.binding.languageList.row(0).performClick() // French, the catalogue's first
        screen.binding.toolbar.imgIcon.performClick()
        // The choice is stored under PREF_LANGUAGE_CODE in SharedPref's store before Home is
        // started.
        assertEquals("fr", SharedPref.getInstance().prefs.getString("PREF_LANGUAGE_CODE", null))
        val home = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // CLEAR_TOP is a bit flag, so it is tested with a mask rather than by equality.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(screen.isFinishing)
        // Building HomeActivity from the recorded intent shows that the stored code is applied to
        // its resources' configuration.
        val again = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        assertEquals("fr", again.resources.configuration.locales[0].language)
    }

    @Test fun aLanguagePickedFromSettingsStaysTheOnlyOneTickedWhenTheScreenTurns() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsContainer.getChildAt(0).performClick()
        // Built from the intent settings issued, so it carries the from-settings extra; the
        // controller is kept for the configuration change below.
        val screen = Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        // A function, not a value, because the configuration change recreates the activity with a
        // new list and adapter.
        fun adapter() = screen.get().binding.languageList.adapter as LanguageAdapter
        val picked = adapter().currentList[0].language.languageCode // the current language is last, ticked
        // Ticking row 0 must untick the row of the current language.
        screen.get().binding.languageList.row(0).performClick()
        // A copy of the current configuration with only the orientation changed makes Robolectric
        // recreate the activity.
        screen.configurationChange(Configuration(app.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        // The recreated screen fills its list asynchronously, so the check waits until it is
        // non-empty.
        waitFor("the list") { adapter().currentList.isNotEmpty() }
        // Exactly one selected row must remain, and it is the one picked before the turn.
        assertEquals(listOf(picked), adapter().currentList.filter { it.isSelected }.map { it.language.languageCode })
    }
}
