/*
 * Walks template 2 of the first-open flow, from the first language screen through both question
 * screens and onboarding, to ConfigBase's onShownCallback. Each screen after the first is built by
 * next() from the intent its predecessor started, and next() also checks that the expected class
 * was started. The config is set on ConfigBase before the first screen opens. The callback records
 * the extras and starts HomeActivity.
 */
package com.elrino.firstopen

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.config.ConfigBase
import app.config.VslTemplate2Config
import app.question2.QuestionConfig
import app.systemconfig.LanguageConfig
import app.systemconfig.NativeAdConfig
import app.systemconfig.OnboardingConfig
import app.onboarding3.OnboardingAdFullScreenFragment
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingAdFullScreen
import app.systemconfig.OnboardingConfig.OnboardingItem.OnboardingContent
import app.systemconfig.SplashConfig
import app.systemconfig.SystemConfig
import app.template4.VslTemplate4LanguageModel
import app.vsl.model.Vsl3AnswerModel
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language1Activity
import com.elrino.firstopen.vsltemplate2.language.VslTemplate2Language2Activity
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question1Activity
import com.elrino.firstopen.vsltemplate2.question.VslTemplate2Question2Activity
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

/** Template 2 (nothing in the app selects it): language pick, the questions, onboarding, then its SDK's hand-over to Home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class Template2FlowTest {
    private val app get() = ApplicationProvider.getApplicationContext<TestApp>()
    private fun ad() = NativeAdConfig(R.layout.layout_native_lfo_1, null, listOf("id-1", "id-2", "id-3", "id-4"))
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * Finds the RecyclerView by this view's own id and clicks the row at the given adapter
     * position; the row must already be bound, or !! fails.
     */
    private fun View.tapRow(row: Int) = (findViewById<RecyclerView>(this@tapRow.id)).findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    // The screen the previous one started, opened with its intent.
    private fun <T : Activity> next(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // The screen is built with the started intent, so whatever the previous screen put in it
        // reaches the next one, and the looper is then advanced so that screen settles.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    @Test
    fun languageQuestionsAndOnboardingEndInTheHandOverToHome() {
        ConfigBase.init(app)
        val languages = listOf("en", "fr", "de").map { VslTemplate4LanguageModel(it, null, it) }
        // Two answers, both unselected at the start.
        val answers = listOf(Vsl3AnswerModel(R.string.question_title, null, false), Vsl3AnswerModel(R.string.question_next, null, false))
        // The splash lists are empty, and onboarding has four pages with the full-screen ad page
        // at index 2.
        ConfigBase.template2Config = VslTemplate2Config(SplashConfig(emptyList(), null, emptyList(), null, null),
            LanguageConfig(nativeAd1 = ad(), nativeAd2 = ad(), listLanguage = languages),
            OnboardingConfig(listOnboarding = List(4) { if (it == 2) OnboardingAdFullScreen(R.layout.fragment_onboarding_3, ad()) else OnboardingContent(R.layout.fragment_onboarding_4, ad()) }),
            SystemConfig(), QuestionConfig(R.layout.activity_question, R.layout.item_answer, answers, ad(), ad()))
        var handedOver: Bundle? = null
        ConfigBase.onShownCallback = { context, extras -> handedOver = extras; HomeActivity.Navigator.start(context, false) }

        // A pick on the first language screen opens the second one; Next there opens the questions.
        val lfo1 = Robolectric.buildActivity(VslTemplate2Language1Activity::class.java).setup().get().also { idle() }
        // Row 1 is fr; this pick alone is expected to open the second language screen.
        lfo1.findViewById<View>(R.id.recyclerViewLanguageList).tapRow(1)
        val lfo2 = next(VslTemplate2Language2Activity::class.java)
        lfo2.findViewById<View>(R.id.recyclerViewLanguageList).tapRow(1)
        lfo2.findViewById<View>(R.id.buttonLanguageNext).performClick()

        // An answer on the first question screen carries over to the second, whose Next opens onboarding.
        next(VslTemplate2Question1Activity::class.java).findViewById<View>(R.id.recyclerViewAnswerList).tapRow(0)
        val question2 = next(VslTemplate2Question2Activity::class.java)
        // Answer 0, picked on the first question screen, arrives selected on the second screen,
        // while answer 1 stays unselected.
        assertEquals(listOf(true, false), question2.answerAdapter.items.map { it.isSelected })
        question2.findViewById<View>(R.id.buttonQuestionNext).performClick()

        val ob = next(VslTemplate2OnboardingActivity::class.java)
        val pager = ob.findViewById<ViewPager>(R.id.viewPagerOnboarding)
        // The full-screen page (3rd) has no Next: it is swiped.
        repeat(4) {
            if (it == 2) assertEquals(OnboardingAdFullScreenFragment::class.java, ob.pages[pager.currentItem].fragment::class.java)
            // Pages with Next are tapped; the full-screen page has none, so animateToNextScreen
            // stands in for the swipe.
            ob.pages[pager.currentItem].fragment.requireView().findViewById<View>(R.id.btnNextOnboarding)?.performClick() ?: ob.animateToNextScreen()
            idle()
        }
        assertEquals("fr", handedOver!!.getString("ARG_KEY_SELECTED_LANGUAGE_CODE"))
        // Home must be the very next activity started after onboarding, with no other screen in
        // between.
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
