/*
 * Writes each label to layout_native_ads_language_1 and reads the layout back through
 * FlagsHolder.flags. layout2 gives LAYOUT_2, while a blank string and Layout2 both fall back to
 * LAYOUT_1, so the match is case-sensitive.
 */
package com.elrino.firstopen.melrotia

import androidx.test.core.app.ApplicationProvider
import app.prefs2.LayoutVariant
import app.remoteconfig2.FlagsHolder
import com.elrino.glorci.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Template 3's stored language-ad layout: a known label picks it, blank or unknown gives LAYOUT_1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OnboardingRemoteFlagsTest {
    @Test
    fun layoutFallsBackOnBlankOrUnknown() {
        // The flags object is given the application before getPreferences is called.
        val flags = FlagsHolder.flags.apply { application = ApplicationProvider.getApplicationContext<TestApp>() }
        val prefs = flags.getPreferences()
        for ((stored, expected) in listOf("layout2" to LayoutVariant.LAYOUT_2, " " to LayoutVariant.LAYOUT_1, "Layout2" to LayoutVariant.LAYOUT_1)) {
            prefs.edit().putString("layout_native_ads_language_1", stored).commit()
            assertEquals(expected, flags.getLayoutNativeAdsLanguage1())
        }
    }
}
