/*
 * An abstract base for a question screen takes its layout and answer list from the question
 * settings in the global config. It fills a list with copies of the configured answers, marks the
 * one passed in the launch intent as selected, and enables Next only while something is selected.
 * Next opens onboarding and finishes this screen. On creation, it asks for a native ad in a
 * container and shimmer that subclasses supply. If there is no ad request, it hides both. The
 * config must hold question settings, because the layout and the answers are read from it with
 * non-null assertions.
 */
package question

import android.content.Intent
import android.os.Build
import com.elrino.firstopen.vsltemplate2.onboarding.VslTemplate2OnboardingActivity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.AdLoadRequest
import app.base.BaseQuestionActivity
import app.config.ConfigBase
import app.config.VslTemplate2Config
import app.question2.QuestionConfig
import app.mediation.NativeLayoutMediation
import app.template2.VslTemplate2AnswerModel
import app.nativeads.NativeAdView as NativeContext
import app.ads3.*
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import ads.unit.createAdConfig
import ads.unit.createAdController
import recycler.ItemAdapter

abstract class QuestionActivity : BaseQuestionActivity() {
    // The question settings of template 2's config
    val settingsLazy: Lazy<QuestionConfig?> = lazy {
        ConfigBase.getConfig().questionConfig
    }

    val answerAdapterLazy: Lazy<ItemAdapter> = lazy { ItemAdapter() }
    val answerAdapter get() = answerAdapterLazy.value
    val recyclerView get() = recyclerViewLazy.value

    /**
     * The view lookups are lazy so they run only after the content layout is set.
     */
    val recyclerViewLazy: Lazy<RecyclerView> = lazy {
        findRequiredView(R.id.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView
    }

    val nextButtonLazy: Lazy<View> = lazy {
        findRequiredView(R.id.buttonQuestionNext, "buttonQuestionNext")
    }

    /**
     * The controller is built once from getAdData and cached; it is null when there is no ad
     * request.
     */
    val nativeAdLazy: Lazy<NativeContext?> = lazy {
        val adRequest = getAdData()
        val controller: NativeContext?
        if (adRequest != null) {
            val layoutId = adRequest.layoutId
            val config = createAdConfig(adRequest.adUnitId, adRequest.isEnabled, layoutId)
            controller = createAdController(this, this, config)
            controller.setReloadPolicy(adRequest.canReload, false)
        } else {
            controller = null
        }
        controller
    }

    final override fun getContentLayout(): Int {
        // This throws NullPointerException when the config has no question settings.
        return settingsLazy.value!!.layoutId
    }

    final override fun initViews(savedInstanceState: Bundle?) {
        // The screen fails fast with a message naming any required view id that the configured
        // layout lacks.
        if (findViewById<View>(R.id.recyclerViewAnswerList) == null) {
            throw IllegalArgumentException("Require id recyclerViewAnswerList as RecyclerView for activity_question.xml".toString())
        }
        if (findViewById<View>(R.id.buttonQuestionNext) == null) {
            throw IllegalArgumentException("Require id buttonQuestionNext as View for activity_question.xml".toString())
        }
        // API 33 and later use the typed getParcelableExtra overload; older versions use the
        // untyped one.
        val selectedAnswer: VslTemplate2AnswerModel? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ARG_SELECTED_ANSWER", VslTemplate2AnswerModel::class.java)
        } else {
            intent.getParcelableExtra("ARG_SELECTED_ANSWER")
        }
        if (selectedAnswer != null) {
            settingsLazy.value!!
            // it stays selected in the list below
        }

        val answerAdapter = answerAdapterLazy.value
        settingsLazy.value!!
        // The configured answers (copies: selecting one marks it), the first screen's pick selected
        val answers: List<VslTemplate2AnswerModel>? = (settingsLazy.value!!.answers as List<VslTemplate2AnswerModel>).map { it.copy(isSelected = it.title == selectedAnswer?.title) }
        answers!!
        val items = answerAdapter.items
        // Clearing before adding means running this again replaces the list rather than
        // duplicating it.
        items.clear()
        items.addAll(answers)
        answerAdapter.notifyDataSetChanged()

        // After every selection change, Next's enabled state is recomputed and the subclass hook
        // runs.
        answerAdapterLazy.value.selectionHandler = {
            nextButtonLazy.value.isEnabled = !answerAdapterLazy.value.getSelectedItems().isEmpty()
            onAnswersUpdated()
        }

        val recyclerView = recyclerViewLazy.value
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        var offset: Int? = null
        // -1 means the extra is absent, while an offset of 0 is still applied.
        val offsetExtra = intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1)
        if (offsetExtra != -1) {
            offset = offsetExtra
        }
        if (offset != null) {
            // The offset is negated: an extra of 120 calls scrollToPositionWithOffset(0, -120),
            // which shifts the first item 120px above the top.
            layoutManager.scrollToPositionWithOffset(0, offset * -1)
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = answerAdapterLazy.value
        // Next starts enabled when the preselected answer is in the list.
        nextButtonLazy.value.isEnabled = !answerAdapterLazy.value.getSelectedItems().isEmpty()
        // Next opens onboarding and finishes this screen.
        nextButtonLazy.value.setOnClickListener { startActivity(Intent(this, VslTemplate2OnboardingActivity::class.java)); finish() }
    }

    /**
     * This is a no-op hook for subclasses, called after each selection change.
     */
    open fun onAnswersUpdated() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad is requested only when both the container and the shimmer exist; otherwise
        // neither is touched.
        val adContainer = getAdContainer()
        if (adContainer != null) {
            val shimmerLayout = getShimmerLayout()
            if (shimmerLayout != null) {
                // The first access here builds the ad controller.
                val controller = nativeAdLazy.value
                if (controller == null) {
                    adContainer.visibility = View.GONE
                    shimmerLayout.visibility = View.GONE
                } else {
                    controller.setAdContainer(adContainer)
                    controller.setShimmerLayout(shimmerLayout)
                    controller.requestAd()
                }
            }
        }
    }

    fun getAdData(): AdLoadRequest? = getQuestionData()

    /**
     * Subclasses return null from either of these methods to skip ad loading.
     */
    abstract fun getShimmerLayout(): ShimmerFrameLayout?

    abstract fun getAdContainer(): FrameLayout?
}
