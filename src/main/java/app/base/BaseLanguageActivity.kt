/*
 * Drives a first-open language screen: onCreate sets the layout, lets the subclass bind its views,
 * wires one adapter to the view model's state, loads the languages and then shows or hides the
 * native ad. The uiState flow is the only source of the list and the selection, and each emission
 * replaces both in the adapter and redraws every row. A tap reaches the view model, which calls
 * onLanguageSelected. Next reads the selection from that same state, so it stores a code and
 * leaves the screen only once a language is selected.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.fenrarix.AdManager
import ads.unit.createAdConfig
import ads.unit.createAdController
import ads.unit.showPreloaded
import app.ads3.AdLoadRequest
import app.language.LanguageStore
import app.language.LanguageViewModel
import app.language5.LanguageAdapter
import app.model.ParcelableIdentifier
import app.prefs3.PreferenceStore
import app.sdk.FirstOpenSdk
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A first-open language screen: the list of languages, the selection, a native ad, and Next
 * ("LFO next": store the code, then onboarding or the app).
 */
abstract class BaseLanguageActivity<M : ParcelableIdentifier> : AppCompatActivity(), LanguageStore {

    abstract val adapter: LanguageAdapter<M, *>
    abstract fun getShimmerContainer(): ShimmerFrameLayout?
    abstract fun getNativeAdContainer(): FrameLayout?
    abstract fun getRecyclerView(): RecyclerView?
    abstract fun updateUI(savedInstanceState: Bundle?)
    abstract fun getSpanCount(): Int
    abstract fun loadLanguages(): LanguageViewModel.UiState
    abstract fun buildNativeAdConfig(): AdLoadRequest?
    open fun onLanguageSelected(languageModel: ParcelableIdentifier) {}
    /**
     * Defaults to the layout in the SDK's language config; a subclass can return its own.
     */
    open fun contentLayoutId() = FirstOpenSdk.config.languageConfig.layoutId

    /**
     * The view model reports each selection back through onLanguageSelected; being final, the
     * adapter's source and this screen share this one instance.
     */
    final override val viewModel = LanguageViewModel { onLanguageSelected(it) }
    val uiState: StateFlow<LanguageViewModel.UiState> get() = viewModel.uiState
    val languageState: StateFlow<LanguageViewModel.UiState> get() = viewModel.uiState

    // The adapter getter may build a new adapter on each read: the screen keeps the first one.
    private val languageAdapter by lazy { adapter }

    /**
     * Throws instead of returning null, so a missing view fails at lookup with its name in the
     * message.
     */
    fun findRequiredView(id: Int, name: String): View =
        findViewById(id) ?: throw IllegalArgumentException("Require id $name")

    /**
     * Passes this screen's intent extras on to the next activity.
     */
    fun navigateTo(cls: Class<*>) {
        startActivity(android.content.Intent(this, cls).apply { putExtras(intent) })
    }

    /** "LFO next": marks the language screens shown, stores the code, then onboarding or the app. */
    fun onNextButtonClicked() {
        val prefs = app.onboarding2.OnboardingPrefs.instance
        prefs.markLfoShown()
        // Without a selection Next stops here, after the screens were already marked shown, and
        // the screen stays open.
        val selectedLanguage = uiState.value.selected ?: return
        prefs.setSelectedLanguage(selectedLanguage.identifier)
        // Onboarding due: the template 4 onboarding screen opens with no extras; otherwise
        // FirstOpenSdk.onShown gets the stored code.
        if (prefs.shouldShowOnboarding()) {
            startActivity(android.content.Intent(this, com.elrino.firstopen.vsltemplate4.onboarding.VslTemplate4OnboardingActivity::class.java))
        } else {
            // Reuses this screen's extras when there are any, else a new bundle, and adds the code
            // read back from prefs.
            val extras = intent.extras ?: bundleOf()
            extras.putString("ARG_KEY_SELECTED_LANGUAGE_CODE", prefs.getSelectedLanguage())
            FirstOpenSdk.onShown(this, extras)
        }
        // Runs in both branches, so back does not return to the language list.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentLayoutId())
        // The subclass binds its views first, because the recycler view and ad containers are read
        // below.
        updateUI(savedInstanceState)
        // The adapter reaches the view model only through this source, which forwards to the
        // screen's own viewModel.
        languageAdapter.source = object : app.language5.LanguageSource<M>, LanguageStore {
            override val viewModel get() = this@BaseLanguageActivity.viewModel
        }
        // getRecyclerView must return a view by now; null throws here.
        getRecyclerView()!!.layoutManager = GridLayoutManager(this, getSpanCount())
        getRecyclerView()!!.adapter = languageAdapter
        // Collected on lifecycleScope, so updates stop with the activity; a state of 10 languages
        // with the third selected replaces all 10 items and redraws each row.
        uiState.onEach { state ->
            @Suppress("UNCHECKED_CAST")
            languageAdapter.items = state.listLanguage as List<M>
            // The state holds ParcelableIdentifier values; the casts to M hold only if
            // loadLanguages filled it with this screen's model type.
            @Suppress("UNCHECKED_CAST")
            languageAdapter.selected = state.selected as M?
            languageAdapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)
        // The loaded list reaches the adapter through the collector above, the same path every
        // later change takes.
        viewModel.uiState.value = loadLanguages()
        // The ad is requested only after the list is in place; a null request hides the ad area.
        showNativeAd(buildNativeAdConfig())
    }

    // The preloaded ad under the request's key when there is one, else a new load.
    private fun showNativeAd(request: AdLoadRequest?) {
        if (request == null) {
            // With no request both the ad frame and the shimmer are hidden, so neither an empty
            // frame nor a loading placeholder remains.
            getNativeAdContainer()?.visibility = View.GONE
            getShimmerContainer()?.visibility = View.GONE
            return
        }
        // The controller gets the request's ad unit, persistent flag and count; both containers
        // must exist here, or the !! below throws.
        val adView = createAdController(this, this, createAdConfig(request.adUnitId, request.persistent, request.requestCount))
        adView.setAdContainer(getNativeAdContainer()!!)
        adView.setShimmerLayout(getShimmerContainer()!!)
        // takePreloaded removes the ad from the store, so a preloaded ad is shown by one screen
        // only; when the key holds none the controller loads its own.
        AdManager.getInstance().takePreloaded(request.preloadKey)?.let { adView.showAd(it) } ?: adView.requestAd()
    }
}
