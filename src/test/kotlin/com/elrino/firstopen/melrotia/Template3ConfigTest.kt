/*
 * Sets a VslTemplate3Config on DebugConfigHolder and three remote flags in FlagsHolder's
 * preferences, then checks the native ad requests that MelreVanConfigs and NativeOBConfigs build.
 * Ids are named by screen and index, for example lfo1-0 to lfo1-3, so each assertion shows which
 * index was taken.
 */
package com.elrino.firstopen.melrotia

import ads.unit.AdUnitId
import androidx.test.core.app.ApplicationProvider
import app.config4.QuestionConfig
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config
import app.nativeads3.MelreVanConfigs
import app.nativeads3.NativeOBConfigs
import app.remoteconfig2.FlagsHolder
import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig
import com.elrino.glorci.TestApp
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Template 3's native requests: each floor takes its id from the config, its switch from the remote flags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class Template3ConfigTest {
    /**
     * Four ids, from name-0 to name-3, with both layouts set.
     */
    private fun ads(name: String) = NativeAdConfig(R.layout.layout_native_lfo_1, R.layout.layout_native_lfo_2, List(4) { "$name-$it" })

    @Test
    fun requestsFollowConfigAndFlags() {
        DebugConfigHolder.template3Config = VslTemplate3Config(
            SplashConfig(emptyList(), null, emptyList(), null, null),
            LanguageConfig(nativeAd1 = ads("lfo1"), nativeAd2 = ads("lfo2"), listLanguage = emptyList()),
            OnboardingConfig(listOnboarding = listOf(OnboardingContent(R.layout.fragment_onboarding_4, ads("ob1")))),
            QuestionConfig(0, 0, null, null, null), SystemConfig())
        val flags = FlagsHolder.flags.apply { application = ApplicationProvider.getApplicationContext<TestApp>() }
        // Turns off the high floors for the first language screen and the first onboarding page,
        // and selects layout2 for the language ad.
        flags.getPreferences().edit().putBoolean("show_201_lfo1_n_native_high1", false)
            .putBoolean("show_301_onb1_n_native_high", false).putString("layout_native_ads_language_1", "layout2").commit()

        val floor1 = MelreVanConfigs.lfo1Floor1()
        // Floor 1 takes index 1 of the lfo1 ids.
        assertEquals(AdUnitId.AdUnitIdSingle("lfo1-1"), floor1.adUnitId)
        assertEquals("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1" to false, floor1.preloadKey to floor1.persistent)
        assertEquals(R.layout.layout_native_lfo_2, floor1.requestCount)
        // The all-price request for the second language screen takes index 3 of the lfo2 ids.
        assertEquals(AdUnitId.AdUnitIdSingle("lfo2-3"), MelreVanConfigs.lfo2AllPrice().adUnitId)
        // OB1 with its high floor off keeps only the last id
        val ob1 = NativeOBConfigs.buildContentConfig(0, R.layout.layout_native_lfo_1, ads("ob1").nativeAdIds)
        // Page index 0 maps to the preload key that ends in 1.
        assertEquals(AdUnitId.AdUnitIdSingle("ob1-3") to "PRELOAD_KEY_OB_CONTENT_BY_INDEX_1", ob1.adUnitId to ob1.preloadKey)
    }
}
