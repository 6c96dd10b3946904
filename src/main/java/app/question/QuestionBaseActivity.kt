/*
 * Builds the question screen from the debug config holder's question config: its layout, its
 * answer list and a native ad. Next is enabled only while at least one answer is selected.
 * onCreate must set the content view first, because the lazy views look up their ids in it; list
 * and listener setup follow, then the ad. The ad shows an ad already stored under the request's
 * preload key when one is returned, otherwise it requests a fresh one. When there is no ad
 * container, the ad setup is skipped.
 */
package app.question

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.fenrarix.AdManager
import ads.unit.createAdConfig
import ads.unit.createAdController
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import app.melrotia.config.DebugConfigHolder
import app.selection.SelectionAdapter
import app.vsl.model.Vsl3AnswerModel
import com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * Template 3's question screen: the config's answers, a native ad, and Next (on to onboarding, the
 * incoming extras forwarded). Its layout holds recyclerViewAnswerList and buttonQuestionNext.
 */
abstract class QuestionBaseActivity : AppCompatActivity() {
    /**
     * Shimmer shown in place of the native ad while it loads.
     */
    abstract val shimmerLayout: ShimmerFrameLayout
    /**
     * Returning null skips the whole ad setup at the end of onCreate.
     */
    abstract val adContainer: FrameLayout?
    abstract val questionData: AdLoadRequest
    /** A pick changed (after Next's state follows it). */
    open fun onAnswerUpdated() {}

    val adapter = lazy { SelectionAdapter() }
    /**
     * Lazy, so the lookup waits until setContentView has run. Reading value earlier throws from
     * findRequiredView.
     */
    val recyclerView = lazy { findRequiredView(R.id.recyclerViewAnswerList, "recyclerViewAnswerList") as RecyclerView }
    private val nextButton by lazy { findRequiredView(R.id.buttonQuestionNext, "buttonQuestionNext") }

    /**
     * Throws with the view's name instead of returning null, so a layout that lacks the id fails
     * at first use.
     */
    fun findRequiredView(id: Int, name: String): View = findViewById(id) ?: throw IllegalArgumentException("Require id $name")

    val AdManager.Companion.preloadStore get() = AdManager.getInstance()
    /** Preloads [request] under its key unless an ad is already stored there. */
    fun AdManager.loadIfNeeded(request: AdLoadRequest) {
        if (!isPreloaded(request.preloadKey)) showPreloaded(this@QuestionBaseActivity, request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = DebugConfigHolder.getConfig().getQuestionConfig()
        setContentView(config.layoutId)
        @Suppress("UNCHECKED_CAST")
        (config.answers as? List<Vsl3AnswerModel>)?.let { adapter.value.items.addAll(it) }
        // Example: an extra of 120 scrolls item 0 to offset -120, shifting the list 120 px up. The
        // default of -1 leaves the list at its start.
        val offset = intent.getIntExtra("ARG_OFFSET_RECYCLER_VIEW", -1)
        recyclerView.value.layoutManager = LinearLayoutManager(this).apply { if (offset != -1) scrollToPositionWithOffset(0, -offset) }
        recyclerView.value.adapter = adapter.value
        // Sets the same state the listener below keeps, so a preselected answer enables Next at
        // once.
        nextButton.isEnabled = adapter.value.getSelectedItems().isNotEmpty()
        adapter.value.onSelectionChanged = {
            nextButton.isEnabled = adapter.value.getSelectedItems().isNotEmpty()
            onAnswerUpdated()
        }
        nextButton.setOnClickListener {
            // Every extra of the incoming intent is forwarded, and finish removes this screen from
            // the back stack.
            startActivity(Intent(this, VslTemplate3OnboardingActivity::class.java).putExtras(intent))
            finish()
        }
        val container = adContainer ?: return
        val request = questionData
        val adView = createAdController(this, this, createAdConfig(request.adUnitId, request.persistent, request.requestCount))
        adView.setAdContainer(container)
        adView.setShimmerLayout(shimmerLayout)
        // Uses the ad that takePreloaded returns for the key. A null result falls back to
        // requestAd, so the view loads its own ad.
        AdManager.getInstance().takePreloaded(request.preloadKey)?.let { adView.showAd(it) } ?: adView.requestAd()
    }
}
