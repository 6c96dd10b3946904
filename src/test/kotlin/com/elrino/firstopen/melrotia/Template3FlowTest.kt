/*
 * Drives the template-3 first-open flow under Robolectric, from a starting screen to the
 * hand-over. setUp puts a VslTemplate3Config into DebugConfigHolder and returns a reader for the
 * extras that onShownCallback later receives. Each test then walks forward one screen at a time:
 * next takes the intent the previous activity started, checks its class and builds that activity
 * from it, so the chain only advances when each screen starts the expected successor. pick, answer
 * and pages tap a row or a button, and most of them flush the main looper so posted work runs
 * before the next step.
 */
package com.elrino.firstopen.melrotia

import android.app.Activity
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
import app.firstopen.language.LanguageActivityBase
import app.question.QuestionBaseActivity
import app.vsl.model.Vsl3AnswerModel
import app.vsl.model.Vsl3LanguageModel
import com.elrino.firstopen.melrotia.language.VslTemplate3Language1Activity
import com.elrino.firstopen.melrotia.language.VslTemplate3Language2Activity
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.elrino.firstopen.melrotia.question.VslTemplate3Question1Activity
import com.elrino.firstopen.melrotia.question.VslTemplate3Question2Activity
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

/** Template 3 (nothing in the app selects it): its screens from the first language screen to its SDK's hand-over. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class Template3FlowTest {
    /**
     * Builds one placement's NativeAdConfig with four ids named after it, e.g. ads("lfo1") gives
     * "lfo1-0" to "lfo1-3"; the layout and the null argument are the same for every placement.
     */
    private fun ads(name: String) = NativeAdConfig(R.layout.layout_native_lfo_1, null, List(4) { "$name-$it" })

    /** From the first language screen: pick the second language (de) → language 2 → Next → questions 1 and 2 → onboarding → hand-over. */
    @Test
    fun languageQuestionsOnboardingEndInTheHandOver() {
        // setUp must run before the first activity is built, because the screens read
        // template3Config and the callback from DebugConfigHolder.
        val handedOver = setUp()
        val lang1 = Robolectric.buildActivity(VslTemplate3Language1Activity::class.java).setup().get()
        // Position 1 of listLanguage is "de", so the pick on language 1 is what the final
        // assertion expects to find in the hand-over.
        val lang2 = next<VslTemplate3Language2Activity>(pick(lang1))
        // Position 1 is picked again on language 2 before Next is clicked.
        pick(lang2).findViewById<View>(R.id.buttonLanguageNext).performClick()
        val q1 = next<VslTemplate3Question1Activity>(lang2)
        // Question 1 gets no Next click: answering it alone must start question 2, or next fails.
        answer(q1)
        val q2 = next<VslTemplate3Question2Activity>(q1)
        answer(q2).findViewById<View>(R.id.buttonQuestionNext).performClick()
        pages(next<VslTemplate3OnboardingActivity>(q2))
        // handedOver() stays null until onShownCallback fires, so the !! fails the test if the
        // flow never reached the hand-over.
        assertEquals("de", handedOver()!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }

    /**
     * Clicks the row at adapter position 1 and idles the main looper, so any work the click posts
     * has run before the caller reads the started intent.
     */
    private fun <A : LanguageActivityBase<*>> pick(screen: A) = screen.apply {
        getRecyclerView()!!.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Taps the second answer row of the config's answers.
    private fun <A : QuestionBaseActivity> answer(screen: A) = screen.apply {
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so the
        // list is measured and given a 1000x2000 box first; this is enough room for the two
        // configured answers.
        recyclerView.value.measure(0, 0); recyclerView.value.layout(0, 0, 1000, 2000)
        recyclerView.value.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    }

    /**
     * nextStartedActivity consumes the next intent recorded for from; if from started nothing it
     * is null and the component read throws, failing the test.
     */
    private inline fun <reified A : Activity> next(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        // The activity is built with the started intent, so the extras the previous screen put in
        // reach it.
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /**
     * Advances one second of looper time for the first page, then clicks the next button on the
     * current page and advances another second each time, so delayed page changes and the final
     * hand-over can run. The click count is read once from the adapter: four, for the four
     * configured pages.
     */
    private fun pages(ob: VslTemplate3OnboardingActivity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val pager = ob.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        repeat(pager.adapter!!.count) {
            // ob.pages is indexed by pager.currentItem, so each click goes to the page on screen,
            // not to a page counted by the loop.
            ob.pages[pager.currentItem].fragment.requireView().findViewById<View>(R.id.btnNextOnboarding).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * Returns a closure instead of the Bundle, because the callback fires later; the closure reads
     * the captured var when it is called.
     */
    private fun setUp(): () -> Bundle? {
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        // DebugConfigHolder and FlagsHolder are tied to this test's application before the config
        // is assigned.
        DebugConfigHolder.init(app)
        FlagsHolder.flags.application = app
        // Empty splash; three languages en, de and fr, each model built from its code passed
        // twice; four onboarding pages, each with its own ad set; two identical answers for the
        // question screens.
        DebugConfigHolder.template3Config = VslTemplate3Config(
            SplashConfig(emptyList(), null, emptyList(), null, null),
            LanguageConfig(nativeAd1 = ads("lfo1"), nativeAd2 = ads("lfo2"), listLanguage = listOf("en", "de", "fr").map { Vsl3LanguageModel(it, null, it) }),
            OnboardingConfig(listOnboarding = List(4) { OnboardingContent(R.layout.fragment_onboarding_4, ads("ob$it")) }),
            QuestionConfig(R.layout.activity_vsl_template3_question, R.layout.item_answer,
                List(2) { Vsl3AnswerModel(R.string.vsl_template3_question_next, null, false) }, ads("qes1"), ads("qes2")), SystemConfig())
        var handedOver: Bundle? = null
        // Only the extras are kept; a later call overwrites an earlier one.
        DebugConfigHolder.onShownCallback = { _, extras -> handedOver = extras }
        return { handedOver }
    }

    /**
     * Starts at onboarding with no language pick; the code the hand-over must carry comes from
     * AppController's stored selection instead.
     */
    @Test
    fun onboardingPagesEndInTheHandOver() {
        val handedOver = setUp()
        AppController.getInstance().setSelectedLanguage("de")
        pages(Robolectric.buildActivity(VslTemplate3OnboardingActivity::class.java).setup().get())
        assertEquals("de", handedOver()!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
    }
}
