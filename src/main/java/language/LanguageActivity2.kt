/*
 * Builds a one-column language picker on top of BaseLanguageActivity, supplying the adapter and
 * required views and tying the next button to the selection state. loadLanguages takes language
 * ids from remote config or the SDK and stores them in the shared TemplateRemoteConfig.allKeys. It
 * then turns them into items and reorders them by device language. onCreate checks SDK readiness
 * before handing over to super.onCreate.
 */
package language

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.language5.LanguageAdapter as BaseLanguageAdapter
import app.base.BaseLanguageActivity
import app.language.LanguageViewModel
import app.ui.language.LanguageAdapter
import app.remoteconfig.RemoteConfigHolder
import app.remoteconfig.TemplateRemoteConfig
import app.sdk.FirstOpenSdk
import app.template4.VslTemplate4LanguageModel
import app.util.AppUtils
import app.util.restartApp
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class LanguageActivity2 : BaseLanguageActivity<VslTemplate4LanguageModel>() {

    final override val adapter: BaseLanguageAdapter<VslTemplate4LanguageModel, LanguageAdapter.LanguageViewHolder>
        get() = LanguageAdapter()

    final override fun getShimmerContainer(): ShimmerFrameLayout =
        findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout

    companion object {
        const val DEFAULT_ITEM_COUNT = 0
    }

    final override fun getNativeAdContainer(): FrameLayout =
        findViewById(R.id.nativeAdView)


    final override fun getRecyclerView(): RecyclerView =
        findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView


    final override fun updateUI(savedInstanceState: Bundle?) {
        // Each of the four views the layout must provide is looked up here, failing fast with
        // IllegalArgumentException when the layout lacks it.
        findViewById<RecyclerView>(R.id.recyclerViewLanguageList)
            ?: throw IllegalArgumentException("Require id recyclerViewLanguageList as RecyclerView for activity_language.xml")

        findViewById<View>(R.id.buttonLanguageNext)
            ?: throw IllegalArgumentException("Require id buttonLanguageNext as View for activity_language.xml")

        findViewById<FrameLayout>(R.id.nativeAdView)
            ?: throw IllegalArgumentException("Require id nativeAdView as FrameLayout for activity_language.xml")

        findViewById<ShimmerFrameLayout>(R.id.shimmer_container_native)
            ?: throw IllegalArgumentException("Require id shimmer_container_native as ShimmerFrameLayout for activity_language.xml")

        val buttonId = R.id.buttonLanguageNext
        findViewById<View>(buttonId).setOnClickListener {
            onNextButtonClicked()
        }

        // The next button is only enabled while a language is selected
        val hasSelectionFlow =
            uiState.map { it.selected != null }.distinctUntilChanged()
        // With distinctUntilChanged, the button is touched only when the selection goes from none
        // to some or back; collection runs in lifecycleScope, so it stops when the activity is
        // destroyed.
        hasSelectionFlow
            .onEach { isEnabled ->
                val btn = findViewById<View>(buttonId)
                btn.isEnabled = isEnabled
                btn.alpha = if (isEnabled) 1f else 0.5f
            }
            .launchIn(lifecycleScope)
    }

    // One language a row.
    final override fun getSpanCount(): Int {
        return 1
    }

    // On French devices the rest of the list is followed by hi, en-US and fr;
    // otherwise the device language is moved to the third position.
    final override fun loadLanguages(): LanguageViewModel.UiState {
        // Only the language part of the first system locale is read, for example fr on a French
        // device.
        val deviceLanguage = Resources.getSystem().configuration.locales[0].language
        val listLanguageConfig = RemoteConfigHolder.config.getString(TemplateRemoteConfig.ListLanguageKey)
        // All whitespace is stripped, so "fr, en-US, hi" becomes fr,en-US,hi before the prefix
        // test.
        val cleanedConfig = listLanguageConfig.replace("\\s".toRegex(), "")

        // allKeys is shared and is cleared and refilled on every load, so afterwards it holds only
        // the ids chosen here.
        TemplateRemoteConfig.allKeys.clear()
        val listIds = when {
            // The remote list is used only when it begins with fr,en-US,hi; an empty or any other
            // value falls back to the SDK's language identifiers.
            cleanedConfig.isNotEmpty() && cleanedConfig.startsWith("fr,en-US,hi") -> {
                cleanedConfig.split(",").map { it.trim() }
            }
            else -> {
                FirstOpenSdk.config.languageConfig.listLanguage.map { it.identifier }
            }
        }

        TemplateRemoteConfig.allKeys.addAll(listIds)
        val allPossibleLanguages = AppUtils.createLanguageItems(this@LanguageActivity2, TemplateRemoteConfig.allKeys, VslTemplate4LanguageModel::class).map { it as VslTemplate4LanguageModel }.toMutableList()

        var initialList: List<VslTemplate4LanguageModel> = allPossibleLanguages

        if (deviceLanguage == "fr") {
            // Because of the !! lookups, fr, en-US and hi must all be in the list on this path, or
            // a NullPointerException is thrown.
            val fr = allPossibleLanguages.find { it.locale == "fr" }!!
            val en = allPossibleLanguages.find { it.locale == "en-US" }!!
            val hi = allPossibleLanguages.find { it.locale == "hi" }!!

            val topThree = arrayListOf(hi, en, fr)
            val restOfTheList = allPossibleLanguages.filter {
                it.locale !in listOf("fr", "en-US", "hi")
            }
            // Example: ids fr,en-US,hi,de,es become de,es,hi,en-US,fr.
            initialList = restOfTheList + topThree
        } else if (deviceLanguage != "en-US") {
            // initialList still refers to allPossibleLanguages, so this in-place move is what gets
            // returned: fr,en-US,hi,de,es on a de device becomes fr,en-US,de,hi,es. A language not
            // in the list leaves the order unchanged, and inserting at index 2 needs at least two
            // other items.
            allPossibleLanguages.find { it.locale == deviceLanguage }?.let {
                allPossibleLanguages.remove(it)
                allPossibleLanguages.add(2, it)
            }
        }

        // The list is copied and its first item preselected, which throws when the list is empty.
        return LanguageViewModel.UiState(initialList.toList(), initialList[0])
    }

    open fun onLanguagesLoaded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // restartApp is called when the SDK isn't ready, but execution still continues into
        // super.onCreate afterwards.
        if (!FirstOpenSdk.isInitialized || FirstOpenSdk.configTemplate == null) {
            restartApp()
        }
        super.onCreate(savedInstanceState)
    }
}
