package app.firstopen.language

import android.content.Intent
import android.widget.FrameLayout
import app.ads3.AdLoadRequest
import app.language.LanguageViewModel
import app.language5.LanguageAdapter
import app.model.ParcelableIdentifier
import app.prefs3.PreferenceStore
import app.remoteconfig2.OnboardingRemoteFlags
import app.util.AppUtils
import ads.unit.showPreloaded
import analytics.AppHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

/**
 * Template 3's language screen on the first-open language base: its layout, its store, its
 * list and the hooks its screens override (a pick, the end of the language step).
 */
abstract class LanguageActivityBase<M : ParcelableIdentifier> : app.base.BaseLanguageActivity<M>() {
    class UiState<M>(val list: List<M>, val selectedLanguage: M?)
    class AdState(val ad: Any?)

    abstract fun getLayoutId(): Int
    abstract fun getPrefs(): PreferenceStore
    abstract fun createAdapter(): LanguageAdapter<M, *>
    abstract fun getNativeAdView(): FrameLayout
    abstract fun getLanguageData(): UiState<M>
    abstract fun createNativeAdRequest(): AdLoadRequest?
    open fun onEventReceived(item: ParcelableIdentifier) {}
    open fun onLanguageCompleted() {}

    /** A native request preloaded under its key, for a later screen. */
    fun ads.fenrarix.AdManager.load(request: AdLoadRequest?) = showPreloaded(this@LanguageActivityBase, request)

    val adStateFlow = MutableStateFlow(AdState(null))

    override val adapter get() = createAdapter()
    override fun contentLayoutId() = getLayoutId()
    override fun getNativeAdContainer() = getNativeAdView()
    override fun getSpanCount() = 1
    override fun buildNativeAdConfig() = createNativeAdRequest()
    override fun onLanguageSelected(languageModel: ParcelableIdentifier) = onEventReceived(languageModel)
    override fun loadLanguages() = getLanguageData().let { LanguageViewModel.UiState(it.list, it.selectedLanguage) }

    fun generateLanguageWithExtensionMapping(codes: List<Any?>, modelClass: KClass<M>): List<M> =
        @Suppress("UNCHECKED_CAST")
        (AppUtils.createLanguageItems(this, ArrayList(codes.map { it.toString() }), modelClass).filterNotNull() as List<M>)

    /** Next: the pick is stored, then the screen ends its language step (on to onboarding). */
    fun onNextClicked() {
        val selected = uiState.value.selected ?: return
        getPrefs().setSelectedLanguage(selected.identifier)
        AppHelper.current = this
        onLanguageCompleted()
    }

    /** The step after the language screens: the question screens when shown, else onboarding (as template 2). */
    fun openOnboarding() {
        val next = if (app.remoteconfig2.FlagsHolder.flags.isEnabled(OnboardingRemoteFlags.ShowQuestionScreenFlag)) com.elrino.firstopen.melrotia.question.VslTemplate3Question1Activity::class.java
            else com.elrino.firstopen.melrotia.onboarding.VslTemplate3OnboardingActivity::class.java
        startActivity(Intent(this, next).putExtras(intent))
        finish()
    }
}

internal val OnboardingRemoteFlags.LANGS get() = items
