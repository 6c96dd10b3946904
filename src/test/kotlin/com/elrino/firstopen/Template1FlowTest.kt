/*
 * Walks template 1 of the first-open flow: the language screen, then the onboarding pager, ending
 * where FirstOpenSdk calls onShownCallback. Each test initialises the SDK and sets the same
 * VslFOTemplate1Config before any screen opens. The main looper is advanced by a second after each
 * step, so posted work and page changes can settle. The callback set here records the extras it
 * receives and starts HomeActivity. The test then checks both the language handed over and the
 * last screen started.
 */
package com.elrino.firstopen

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.firstopen.FirstOpenSdk
import app.firstopen.VslFOTemplate1Config
import androidx.recyclerview.widget.RecyclerView
import app.systemconfig.LanguageConfig
import app.vsl.language.VslLanguageModel
import com.elrino.firstopen.vsltemplate1.language.VslFOLanguage1Activity
import app.onboarding2.OnboardingPrefs
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingAdFullScreenFragment
import com.elrino.firstopen.vsltemplate1.onboarding.VslFOOnboardingActivity
import com.elrino.glorci.TestApp
import com.elrino.glorci.ui.screen.home.HomeActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Template 1 (nothing in the app selects it): its language pick, its onboarding pages, then its SDK's hand-over to Home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class Template1FlowTest {
    /**
     * An ordinary onboarding page with its own native ad ids.
     */
    private fun page() = OnboardingContent(R.layout.fragment_onboarding_4, listOf(1, 2, 3, 4),
        NativeAdConfig(R.layout.layout_native_lfo_1, null, listOf("ob-1", "ob-2")))

    // The SDK keeps the first config it reads: every test gives the same one.
    private fun config(): VslFOTemplate1Config {
        val ad = NativeAdConfig(R.layout.layout_native_lfo_1, null, listOf("lfo-1", "lfo-2", "lfo-3", "lfo-4"))
        // Four pages, with a full-screen ad page at index 2, and three languages, so list row 1 is
        // fr.
        return VslFOTemplate1Config(onboardingConfig = OnboardingConfig(listOnboarding = List(4) { if (it == 2) OnboardingAdFullScreen(R.layout.fragment_onboarding_3, ad) else page() }),
            languageConfig = LanguageConfig(nativeAd1 = ad, nativeAd2 = ad, listLanguage = listOf("en", "fr", "de").map { VslLanguageModel(it, null, it) }))
    }

    @Test
    fun onboardingPagesEndInTheHandOverToHome() {
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        FirstOpenSdk.init(app)
        FirstOpenSdk.template1Config = config()
        var handedOver: Bundle? = null
        FirstOpenSdk.onShownCallback = { context, extras -> handedOver = extras; HomeActivity.Navigator.start(context, false) }
        // Stores the language as the language screen would, so the extras handed over can be
        // checked for fr.
        OnboardingPrefs.getInstance().setSelectedLanguage("fr")

        val ob = Robolectric.buildActivity(VslFOOnboardingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = ob.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        assertEquals(4, pager.adapter!!.count)
        // The full-screen page (3rd) has no Next: it is swiped.
        repeat(4) {
            if (it == 2) assertEquals(VslFOOnboardingAdFullScreenFragment::class.java, ob.pages[pager.currentItem].fragment::class.java)
            // A page with a Next button is tapped; where findViewById finds none,
            // animateToNextScreen moves on as a swipe would. The fourth step leaves the last page
            // and triggers the hand-over.
            ob.pages[pager.currentItem].fragment.requireView().findViewById<View>(R.id.btnNextOnboarding)?.performClick() ?: ob.animateToNextScreen()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("fr", handedOver!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        // Drains every started activity and keeps the last one, so Home must be the final screen
        // started.
        val home = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
    }

    @Test
    fun languagePickThenNextOpensOnboarding() {
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        FirstOpenSdk.init(app)
        FirstOpenSdk.template1Config = config()

        val lfo = Robolectric.buildActivity(VslFOLanguage1Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Row 1 of en, fr and de is fr.
        lfo.findViewById<RecyclerView>(R.id.recyclerViewLanguageList).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        lfo.findViewById<View>(R.id.buttonLanguageNext).performClick()
        // Next stores the pick and opens onboarding.
        assertEquals("fr", OnboardingPrefs.getInstance().getSelectedLanguage())
        assertEquals(VslFOOnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
