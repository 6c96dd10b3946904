/*
 * Maps the base language activity's hooks onto the names that template 2's screens implement. Each
 * override only forwards to one abstract method, so a subclass supplies its layout, adapter,
 * shimmer, view setup and language state, and the base class drives the rest.
 */
package app.language.base

import android.os.Bundle
import android.widget.FrameLayout
import app.base.BaseLanguageActivity
import app.language.LanguageViewModel
import app.language5.LanguageAdapter
import app.model.ParcelableIdentifier
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The first-open language screen under template 2's names: [getLayoutRes] is its layout,
 * [setupViews] its views, [buildLanguageState] its list and selection.
 */
abstract class LanguageActivityBase<M : ParcelableIdentifier> : BaseLanguageActivity<M>() {
    typealias LanguageUiState<M> = LanguageViewModel.UiState

    abstract fun getLayoutRes(): Int
    abstract fun getRouter(): Any
    abstract fun setupViews(bundle: Bundle?)
    abstract fun createAdapter(): LanguageAdapter<M, *>
    abstract fun getShimmerLayout(): ShimmerFrameLayout
    abstract fun buildLanguageState(): LanguageUiState<M>

    /**
     * Lets subclasses build state under the alias name as if it were a constructor; the list and
     * pick pass straight through.
     */
    @Suppress("FunctionName")
    fun LanguageUiState(list: List<M>, selected: M?) = LanguageViewModel.UiState(list, selected)

    override fun contentLayoutId() = getLayoutRes()
    /**
     * A getter, so each read calls createAdapter again and may return a new adapter.
     */
    override val adapter get() = createAdapter()
    override fun getShimmerContainer() = getShimmerLayout()
    override fun updateUI(savedInstanceState: Bundle?) = setupViews(savedInstanceState)
    override fun getSpanCount() = 1
    override fun loadLanguages() = buildLanguageState()
}
