package app.language.base

import android.os.Bundle
import app.base.BaseLanguageActivity
import app.language.LanguageViewModel
import app.language5.LanguageAdapter
import app.model.ParcelableIdentifier
import app.prefs3.PreferenceStore

/**
 * The first-open language screen under template 1's names: [layoutResId] is its layout,
 * [setupViews] its views, [prepareLanguageState] its list and selection, [stateFlow] its state.
 */
abstract class Template1LanguageActivity<M : ParcelableIdentifier> : BaseLanguageActivity<M>() {
    abstract val layoutResId: Int
    abstract val adConfig: PreferenceStore
    abstract fun setupViews(savedInstanceState: Bundle?)
    abstract fun createPresenter(): LanguageAdapter<M, *>
    abstract fun prepareLanguageState(): LanguageViewModel.UiState

    val stateFlow get() = uiState

    override fun contentLayoutId() = layoutResId
    override val adapter get() = createPresenter()
    override fun updateUI(savedInstanceState: Bundle?) = setupViews(savedInstanceState)
    override fun getSpanCount() = 1
    override fun loadLanguages() = prepareLanguageState()
}
