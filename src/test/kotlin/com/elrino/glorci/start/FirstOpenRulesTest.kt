/*
 * Checks first-open rules driven by the splash screen: daily free-use limits from remote config, a
 * tap gesture that switches ads to tester mode, the language screen chosen by which native preload
 * is present, and onboarding pages filtered by stored switches. Each test builds a SplashActivity
 * only through create. It then installs that splash's config into FirstOpenSdk, which later steps
 * read. Values are set directly in FirebaseRemoteConfig, SharedPref and a named preferences file.
 * Only process-wide stores, such as the AdManager preload store, carry state between tests.
 */
package com.elrino.glorci.start

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import ads.fenrarix.AdManager
import app.ads.nativeload.NativeLoadSingleStrategy
import app.prefs.SharedPref
import app.sdk.FirstOpenSdk
import com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.glorci.aiart.artgenerator.photoeditor.R

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FirstOpenRulesTest {
    private val app get() = ApplicationProvider.getApplicationContext<TestApp>()

    // A splash created but not run: its config is the template config.
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        .also { FirstOpenSdk.config = it.getSplashConfig() }

    @Test
    fun newDayResetsFreeUsesFromRemoteLimits() {
        // The counters and the last-open time live in SharedPref's store, which applyRemoteConfig
        // reads and writes.
        val prefs = SharedPref.getInstance().prefs
        val remote = FirebaseRemoteConfig.getInstance()
        // The daily limits come from setValueForTest: 4 removal uses and 2 enhance uses.
        remote.setValueForTest("remove_down_free_times", 4L)
        remote.setValueForTest("enhance_gen_free_times", 2L)
        // A last open two days back (2 x 86 400 000 ms) counts as a new day, so the removal
        // counter is reset from 0 to the remote 4.
        prefs.edit().putLong("last_time_open_splash", System.currentTimeMillis() - 86_400_000L * 2)
            .putInt("current_remove_down_free_times", 0).commit()
        val splash = splash()
        // Applies the limits to the counters, comparing against the last-open time set above.
        splash.applyRemoteConfig(remote)
        assertEquals(4, prefs.getInt("current_remove_down_free_times", -1))
        assertEquals(2, prefs.getInt("current_enhance_gen_free_times", -1))

        // Later the same day the used-up counters stay as they are.
        prefs.edit().putInt("current_remove_down_free_times", 0).commit()
        // A second call on the same day leaves the spent counter at 0 instead of refilling it to
        // 4.
        splash.applyRemoteConfig(remote)
        assertEquals(0, prefs.getInt("current_remove_down_free_times", -1))
    }

    @Test
    fun fiveSplashTapsSwitchAdsToTesterMode() {
        val splash = splash()
        // Four taps are one short of the threshold, so tester mode stays off.
        repeat(4) { splash.findViewById<android.view.View>(R.id.imvSplash).performClick() }
        // The tester flag is read from ads.AdManager, a different class from the imported
        // ads.fenrarix.AdManager used for preloads.
        assertEquals(false, ads.AdManager.getInstance().isShowMessageTester())
        // The fifth tap switches tester mode on and shows the toast.
        splash.findViewById<android.view.View>(R.id.imvSplash).performClick()
        assertEquals(true, ads.AdManager.getInstance().isShowMessageTester())
        assertEquals("Change to tester ad mode", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun preloadedLfoKeySelectsLanguageScreen() {
        val splash = splash()
        // The preload store lives as long as the process, and an earlier splash's preload (on an IO thread) may land
        // late: start from none of the three keys, and drain the other two again just before the choice.
        val drain = { keys: List<String> -> keys.forEach { while (AdManager.getInstance().takePreloaded("PRELOAD_KEY_NATIVE_LFO1_2FLOOR$it") != null) Unit } }
        drain(listOf("", "_1", "_2"))
        // Only the key ending in _1 is filled, which is the case being tested.
        AdManager.getInstance().preload("PRELOAD_KEY_NATIVE_LFO1_2FLOOR_1", splash, NativeLoadSingleStrategy("unit", -1), 1)
        // Idling the main looper lets the preload deliver its result before the choice is made.
        shadowOf(Looper.getMainLooper()).idle()
        drain(listOf("", "_2"))
        // onFallback picks the next screen from which key holds a preload; with only _1 filled,
        // the Language12 screen must open.
        splash.onFallback()
        assertEquals(
            "com.elrino.firstopen.vsltemplate4.language.language1.VslTemplate4Language12Activity",
            shadowOf(app).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun remoteSwitchesChooseOnboardingPages() {
        // Called only for its side effect: FirstOpenSdk.config must be set before the onboarding
        // activity reads it.
        splash()
        // With the onb2 and onb4 switches off in this preferences file, only two pages remain, in
        // the asserted order.
        app.getSharedPreferences("vsl_template4_remote_first_open", 0).edit()
            .putBoolean("enable_onb2_screen", false).putBoolean("enable_onb4_screen", false).commit()
        val ob = Robolectric.buildActivity(VslTemplate4OnboardingActivity::class.java).setup().get()
        assertEquals(2, ob.pages.size)
        assertEquals(listOf("Template4Onboarding14Fragment", "Onboarding3Fragment"), ob.pages.map { it.fragment.javaClass.simpleName })
    }
}
