/*
 * Checks that VslTemplate4Config rejects configurations with too few ad units or layouts, reading
 * the exact IllegalArgumentException message for each case. The config helper builds a valid
 * config with four of everything by default. Each case lowers a single count, so each message is
 * tied to one check.
 */
package com.elrino.glorci.start

import app.sdk.VslTemplate4Config
import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class VslTemplate4ConfigTest {
    /**
     * Builds a NativeAdConfig holding n ids, id0 up to id(n-1); the other two arguments are fixed.
     */
    private fun ads(n: Int) = NativeAdConfig(1, null, List(n) { "id$it" })
    /**
     * The splash part is the same in every case, so none of the expected errors comes from it.
     */
    private val splash = SplashConfig(listOf("b"), ads(2), List(5) { "i$it" }, ads(3), 1)

    /**
     * Every parameter defaults to 4, the count the checks require; a null fullScreen drops the
     * full-screen page from the list through listOfNotNull.
     */
    private fun config(lfo: Int = 4, ob1: Int = 4, segments: Int = 4, fullScreen: Int? = 4) = VslTemplate4Config(
        splash,
        LanguageConfig(nativeAd1 = ads(lfo), nativeAd2 = ads(4), listLanguage = emptyList()),
        OnboardingConfig(listOnboarding = listOfNotNull(
            OnboardingContent(1, List(segments) { it }, ads(ob1)),
            fullScreen?.let { OnboardingAdFullScreen(2, ads(it)) }
        ))
    )

    /**
     * Fails the test unless the block throws IllegalArgumentException, and returns that
     * exception's message.
     */
    private fun message(block: () -> Unit) = assertThrows(IllegalArgumentException::class.java, block).message

    @Test
    fun checksAdUnitsAndLayouts() {
        // The default config must be built without throwing.
        config()
        // lfo = 3 gives the first native ad of the language config only three ids.
        assertEquals("[LanguageConfig] Please ensure to provide a total of 4 ad units for native 1", message { config(lfo = 3) })
        assertEquals("[OnboardingConfig] Please ensure to provide a total of 4 ad units for Onboarding 1", message { config(ob1 = 2) })
        assertEquals("[OnboardingConfig] Please ensure to provide a total of 4 layouts for layoutSegments param at Onboarding 1", message { config(segments = 1) })
        assertEquals("[OnboardingConfig] Missing FullScreen Onboarding", message { config(fullScreen = null) })
        assertEquals("[OnboardingConfig] Please ensure to provide a total of 4 ad units for fullscreen", message { config(fullScreen = 3) })
    }
}
