package com.elrino.firstopen.melrotia

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.AppController
import app.config4.QuestionConfig
import app.melrotia.config.DebugConfigHolder
import app.melrotia.config.VslTemplate3Config
import app.remoteconfig2.FlagsHolder
import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.elrino.glorci.TestApp
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Template 3 (nothing in the app selects it): its onboarding pages, then its SDK's hand-over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class Template3FlowTest {
    private fun ads(name: String) = NativeAdConfig(R.layout.layout_native_lfo_1, null, List(2) { "$name-$it" })

    @Test
    fun onboardingPagesEndInTheHandOver() {
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        DebugConfigHolder.init(app)
        FlagsHolder.flags.application = app
        DebugConfigHolder.template3Config = VslTemplate3Config(
            SplashConfig(emptyList(), null, emptyList(), null, null),
            LanguageConfig(nativeAd1 = ads("lfo1"), nativeAd2 = ads("lfo2"), listLanguage = emptyList()),
            OnboardingConfig(listOnboarding = List(4) { OnboardingContent(R.layout.fragment_onboarding_4, ads("ob$it")) }),
            QuestionConfig(0, 0, null, null, null), SystemConfig())
        var handedOver: Bundle? = null
        DebugConfigHolder.onShownCallback = { _, extras -> handedOver = extras }
        AppController.getInstance().setSelectedLanguage("de")

        val ob = Robolectric.buildActivity(VslTemplate3OnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = ob.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        assertEquals(4, pager.adapter!!.count)
        repeat(4) {
            ob.pages[pager.currentItem].fragment.requireView().findViewById<View>(R.id.btnNextOnboarding).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("de", handedOver!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }
}
