/*
 * Builds the onboarding language picker on top of LanguageActivityBase. It checks that the layout
 * holds the four required views, wires the next button to onPlaceholder and enables that button
 * only while a language is selected. The language list comes from a remote flag or the debug
 * config and is written into the shared OnboardingRemoteFlags.LANGS list. It is then turned into
 * models and reordered by the device's system language before being returned with its first item
 * as the selection.
 */
package app.firstopen.language

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.language5.LanguageAdapter
import app.prefs3.PreferenceStore
import app.AppController
import app.remoteconfig2.FlagsHolder
import app.remoteconfig2.OnboardingRemoteFlags
import app.melrotia.config.DebugConfigHolder
import app.vsl.model.Vsl3LanguageModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.glorci.aiart.artgenerator.photoeditor.R
import ui.language.LanguageAdapter as LanguageUiAdapter
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Base class cho LanguageActivity
 */
abstract class BaseLanguageActivity : LanguageActivityBase<Vsl3LanguageModel>() {

    /**
     * Read on first use, so the layout id and the fallback language list both come from whatever
     * config DebugConfigHolder holds at that moment.
     */
    private val config by lazy {
        DebugConfigHolder.getConfig().languageConfig
    }

    final override fun getLayoutId(): Int = config.layoutId

    final override fun getPrefs(): PreferenceStore {
        return AppController.getInstance()
    }

    final override fun updateUI(savedInstanceState: Bundle?) {
        // Each require throws IllegalArgumentException with its message when the id is missing
        // from the layout, so a wrong layout fails here instead of at a later lookup.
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

        // Step 1: Setup UI components (button next click listener)
        findViewById<View>(R.id.buttonLanguageNext).setOnClickListener {
            // Goes through onPlaceholder so subclasses can replace the action; by default it calls
            // onNextClicked.
            onPlaceholder()
        }

        // Step 2: Observe selectedLang and update button enabled state
        uiState.map { it.selectedLanguage != null }
            .distinctUntilChanged()
            .onEach { enabled ->
                findViewById<View>(R.id.buttonLanguageNext).apply {
                    isEnabled = enabled
                    // The button is dimmed to half opacity while no language is selected.
                    alpha = if (enabled) 1.0f else 0.5f
                }
            }
            .launchIn(lifecycleScope)
    }

    final override fun createAdapter(): LanguageAdapter<Vsl3LanguageModel, LanguageUiAdapter.LanguageViewHolder> {
        return LanguageUiAdapter()
    }

    final override fun getShimmerContainer(): ShimmerFrameLayout {
        // The cast throws ClassCastException if the view found is not a ShimmerFrameLayout; the
        // same holds for the RecyclerView below.
        return findRequiredView(R.id.shimmer_container_native, "shimmer_container_native") as ShimmerFrameLayout
    }

    final override fun getNativeAdView(): FrameLayout {
        return findViewById(R.id.nativeAdView)
    }

    final override fun getRecyclerView(): RecyclerView {
        return findRequiredView(R.id.recyclerViewLanguageList, "recyclerViewLanguageList") as RecyclerView
    }

    /**
     * Returns the reordered list without duplicates and its first item as the initial selection;
     * an empty list makes lstLang[0] throw.
     */
    final override fun getLanguageData(): LanguageActivityBase.UiState<Vsl3LanguageModel> {
        // This is the language code of the device's first system locale, not the app's locale; for
        // example, it is "fr" on a French device.
        val currCountry = Resources.getSystem().configuration.locales.get(0).language

        val listOrder = FlagsHolder.flags.getString(OnboardingRemoteFlags.ListLanguageFlag)
        // Strips all whitespace, so "fr, en-US, hi" becomes "fr,en-US,hi" before the check and the
        // split below.
        val removeSpaceOrder = listOrder.replace("\\s".toRegex(), "")
        // LANGS is a shared list that is cleared and refilled on every call, so any other reader
        // sees only the order from the latest call.
        OnboardingRemoteFlags.LANGS.clear()
        // The remote order is used only when it contains the exact run "fr,en-US,hi"; otherwise,
        // including when the flag is empty, the identifiers from the config list are used.
        if (removeSpaceOrder.isNullOrEmpty() || !removeSpaceOrder.contains("fr,en-US,hi")) {
            OnboardingRemoteFlags.LANGS.apply {
                addAll(config.listLanguage.map {it.identifier})
            }
        } else {
            OnboardingRemoteFlags.LANGS.apply {
                // For example, "de,fr,en-US,hi,es" gives [de, fr, en-US, hi, es].
                addAll(removeSpaceOrder.split(",").map { it.trim() })
            }
        }
        var lstLang = generateLanguageWithExtensionMapping(
            OnboardingRemoteFlags.LANGS,
            Vsl3LanguageModel::class
        ).toMutableList()


        if (currCountry == "fr") {
            // Dời cụm "hi", "en-US", "fr" xuống cuối danh sách theo thứ tự này
            val frItem = lstLang.find { it.languageCode == "fr" }!!
            // These !! lookups throw NullPointerException if any of the three codes is missing
            // from the list.
            val enUSItem = lstLang.find { it.languageCode == "en-US" }!!
            val hiItem = lstLang.find { it.languageCode == "hi" }!!

            // For example, [fr, en-US, hi, de] becomes [de, hi, en-US, fr].
            val topPriorityList = arrayListOf(hiItem, enUSItem, frItem)

            // Lọc phần tử khác trừ 3 ngôn ngữ trên
            val remainingItems = lstLang.filter { it.languageCode !in listOf("fr", "en-US", "hi") }

            // Nối lại danh sách
            lstLang = (remainingItems + topPriorityList).toMutableList()
        } else if (currCountry != "en-US") {
            // Nếu lang != "en-US", tìm phần tử có languageCode = currCountry và dời về vị trí 2
            val target = lstLang.firstOrNull { it.languageCode == currCountry }
            // A locale with no matching item leaves the order unchanged.
            if (target != null) {
                lstLang.remove(target)
                // For example, [en-US, fr, hi, es] with locale "es" becomes [en-US, fr, es, hi];
                // adding at index 2 throws if fewer than two items remain after the removal.
                lstLang.add(2, target)
            }
        }

        // Trả về (list, firstItem)
        return LanguageActivityBase.UiState(lstLang.distinct(), lstLang[0])
    }

    /**
     * Override trong concrete class để handle action vi trí placeholder
     */
    protected open fun onPlaceholder() = onNextClicked()
}
