/*
 * Language-picker screen built on the template base activity: it takes its layout and language
 * list from the SDK's language config, checks that the layout has the four views it needs, and
 * renders the list through a LanguageAdapter. prepareLanguageState orders the configured languages
 * by device locale and preselects the first entry. The base stateFlow is mapped through
 * LanguageFlow to a has-selection flag that drives the next button while the lifecycle scope is
 * alive.
 */
package app.language

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.language.base.Template1LanguageActivity as BaseLanguageActivity
import app.firstopen.getLanguageConfig
import com.glorci.aiart.artgenerator.photoeditor.R
import app.firstopen.FirstOpenTemplateSdk
import app.firstopen.prefs.FirstOpenPrefs
import app.language2.LanguageAdapter
import app.language2.LanguageAdapter.LanguageViewHolder
import app.language5.BaseLanguageAdapter
import app.prefs3.PreferenceStore
import app.vsl.language.VslLanguageModel
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class LanguageActivity2 : BaseLanguageActivity<VslLanguageModel>() {
    /**
     * Resolved once on first access, so layoutId and listLanguage are always read from the same
     * config object.
     */
    private val config by lazy { FirstOpenTemplateSdk.configTemplate.getLanguageConfig() }

    final override val layoutResId: Int
        get() = config.layoutId
    final override val adConfig: PreferenceStore
        get() = FirstOpenPrefs.getInstance()

    /**
     * Fails fast with an IllegalArgumentException naming the first missing id, so the later
     * lookups of these views can assume they exist.
     */
    final override fun setupViews(savedInstanceState: Bundle?) {
        if (findViewById<RecyclerView?>(R.id.recyclerViewLanguageList) == null) {
            throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")
        }
        if (findViewById<View?>(R.id.buttonLanguageNext) == null) {
            throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")
        }
        if (findViewById<FrameLayout?>(R.id.nativeAdView) == null) {
            throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")
        }
        if (findViewById<ShimmerFrameLayout?>(R.id.shimmer_container_native) == null) {
            throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")
        }
        findViewById<View>(R.id.buttonLanguageNext)
            .setOnClickListener { onNextAction() }
        // The next button is only usable once a language is selected
        LanguageFlow(stateFlow).distinctUntilChanged().onEach { canProceed ->
            findViewById<View>(R.id.buttonLanguageNext).apply {
                // Because of distinctUntilChanged, this runs for the first state and then only
                // when the flag flips.
                isEnabled = canProceed
                alpha = if (canProceed) 1f else 0.5f
            }
        }.launchIn(lifecycleScope)
    }

    final override fun createPresenter(): BaseLanguageAdapter<VslLanguageModel, LanguageViewHolder> = LanguageAdapter()

    /**
     * The cast rejects any view at this id that is not a ShimmerFrameLayout.
     */
    final override fun getShimmerContainer(): ShimmerFrameLayout? =
        findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    final override fun getNativeAdContainer(): FrameLayout? = findViewById(R.id.nativeAdView)

    final override fun getRecyclerView(): RecyclerView? =
        findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView

    /**
     * Empty by default; subclasses may override it.
     */
    open fun onDataLoaded() {}

    /**
     * Whatever ends up first is preselected, so an empty language list throws here. Example with
     * [en, fr, hi, es, de]: device fr gives [es, de, hi, en, fr] with es selected, device es gives
     * [en, fr, es, hi, de] with en selected, and device en keeps the configured order.
     */
    final override fun prepareLanguageState(): LanguageState<VslLanguageModel> {
        val deviceLanguage = Resources.getSystem().configuration.locales[0].language
        val list = config.listLanguage.map { it as VslLanguageModel }.toMutableList()
        val finalList = if (deviceLanguage == "fr") {
            // On a French device the config must contain fr, en and hi, or !! throws; the three go
            // to the end in the order hi, en, fr.
            val fr = list.find { it.languageCode == "fr" }!!
            val en = list.find { it.languageCode == "en" }!!
            val hi = list.find { it.languageCode == "hi" }!!
            val top = listOf(hi, en, fr)
            val rest = list.filter { it.languageCode !in listOf("fr", "en", "hi") }
            rest + top
        } else if (deviceLanguage != "en") {
            // Move the device language to the third position
            val deviceItem = list.find { it.languageCode == deviceLanguage }
            val mutableList = list.toMutableList()
            if (deviceItem != null) {
                mutableList.remove(deviceItem)
                // Index 2 needs at least two remaining entries; a device language missing from the
                // list leaves the order unchanged.
                mutableList.add(2, deviceItem)
            }
            mutableList
        } else {
            list
        }

        return LanguageState<VslLanguageModel>(finalList.toList(), finalList[0])
    }

    /**
     * Hand-written Flow that maps each LanguageState to whether a language is selected; the
     * StateFlow source replays its current state and never completes, so collection ends only when
     * its scope is cancelled.
     */
    class LanguageFlow(private val source: StateFlow<LanguageState<out VslLanguageModel>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(MappedLanguageCollector(collector))
        }

        private class MappedLanguageCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Narrows the generic value back to LanguageState, the type the source emits.
                value as LanguageState<*>
                val canProceed = value.selected != null
                collector.emit(canProceed)
            }
        }
    }
}
