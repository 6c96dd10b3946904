/*
 * Base for the language-picker screen, taking its layout and language list from app config and
 * routing through the onboarding prefs holder. setupViews fails fast if the layout lacks any of
 * four required views, then wires the next button. It keeps that button enabled and fully opaque
 * only while uiState holds a selection. buildLanguageState reorders the configured list by the
 * system locale and preselects the first entry.
 */
package app.language.ui2

import android.content.res.Resources
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.config.ConfigBase
import app.language.base.LanguageActivityBase
import app.language.base.LanguageActivityBase.LanguageUiState
import app.language5.LanguageAdapter
import app.language4.LanguageAdapter as Template2LanguageAdapter
import app.systemconfig.LanguageConfig
import app.template2.VslTemplate2LanguageModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.onboarding2.OnboardingPrefs as Singleton

abstract class BaseLanguageActivity : LanguageActivityBase<VslTemplate2LanguageModel>() {
    /**
     * Resolved on first use, so config is read only when the layout or the list is needed.
     */
    private val config: LanguageConfig by lazy {
        ConfigBase.instance.language
    }

    override fun getLayoutRes(): Int = config.layoutId

    override fun getRouter() = Singleton.holder.instance

    /**
     * Runs in the next-button listener before the choice is recorded and navigation starts; does
     * nothing by default.
     */
    open fun onBeforeContent() {}

    override fun setupViews(bundle: android.os.Bundle?) {
        // Each check throws IllegalArgumentException with its message if the layout lacks that id.
        require(findViewById<View>(R.id.recyclerViewLanguageList) != null) {
            "Require id recyclerViewLanguageList as RecyclerView for activity_language.xml"
        }
        require(findViewById<View>(R.id.buttonLanguageNext) != null) {
            "Require id buttonLanguageNext as View for activity_language.xml"
        }
        require(findViewById<View>(R.id.nativeAdView) != null) {
            "Require id nativeAdView as FrameLayout for activity_language.xml"
        }
        require(findViewById<View>(R.id.shimmer_container_native) != null) {
            "Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml"
        }
        findViewById<android.view.View>(R.id.buttonLanguageNext).setOnClickListener(nextButtonClickListener(this))
        // The next button is only usable once a language is selected
        uiState.mapFlow { state -> state.selected != null }.distinctUntilChanged().onEach { value ->
            val btn = findViewById<android.view.View>(R.id.buttonLanguageNext)
            btn.isEnabled = value
            btn.alpha = if (value) 1.0f else 0.5f
        }.launchIn(lifecycleScope)
    }

    override fun createAdapter(): LanguageAdapter<VslTemplate2LanguageModel, Template2LanguageAdapter.LanguageViewHolder> = Template2LanguageAdapter()

    override fun getShimmerLayout(): ShimmerFrameLayout =
        findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    override fun getNativeAdContainer(): FrameLayout = findViewById(R.id.nativeAdView)

    override fun getRecyclerView(): RecyclerView =
        findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView

    override fun buildLanguageState(): LanguageUiState<VslTemplate2LanguageModel> {
        // Only the primary locale's language code is compared, so any French region gives fr.
        val systemLanguage = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
        val configLanguages = config.listLanguage.map { item -> item as VslTemplate2LanguageModel }.toMutableList()
        // On French systems hi, en and fr are moved behind the other languages
        val priority1 = if (systemLanguage == "fr") {
            // On French systems fr, en and hi must all be in the config list, or the !! throws.
            val front = configLanguages.find { item -> item.languageCode == "fr" }!!
            val second = configLanguages.find { item -> item.languageCode == "en" }!!
            val third = configLanguages.find { item -> item.languageCode == "hi" }!!
            arrayListOf(third, second, front)
        } else {
            null
        }
        if (priority1 != null) {
            val filtered = configLanguages.filter { item -> item.languageCode !in listOf("fr", "en", "hi") }
            // For a config of [en, fr, hi, de, es], this yields [de, es, hi, en, fr] with de
            // preselected.
            return LanguageUiState(list = (filtered + priority1).toList(), selected = (filtered + priority1)[0])
        }
        // Otherwise the system language is moved to the third position
        if (systemLanguage != "en") {
            // An unlisted system language moves nothing, and an English system keeps the config
            // order.
            val item = configLanguages.find { obj -> obj.languageCode == systemLanguage }
            if (item != null) {
                configLanguages.remove(item)
                // After removal at least two entries must remain, or add throws; with [en, es, fr,
                // de] on a Spanish system, the list becomes [en, fr, es, de].
                configLanguages.add(2, item)
            }
        }
        // The first entry is preselected, and an empty config list throws here.
        return LanguageUiState(list = configLanguages.toList(), selected = configLanguages[0])
    }
}
