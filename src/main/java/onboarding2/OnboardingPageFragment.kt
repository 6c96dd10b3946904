/*
 * Base onboarding page that inflates a subclass layout and refreshes its UI the first time the
 * page is shown. A forced updateUi sets a state flow; once the view exists, the flow runs
 * onPageShown and refreshUi on the main thread. An unforced call defers refreshUi until the
 * lifecycle is started. An atomic flag lets only one of these paths run.
 */
package onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

abstract class OnboardingPageFragment : Fragment() {
    private val isViewReady = AtomicBoolean(false)
    private val isUiUpdated = AtomicBoolean(false)
    val isPageVisible = AtomicBoolean(false)
    private val uiState = MutableStateFlow(false)

    abstract val layoutId: Int
    abstract fun refreshUi()

    // Runs only once per fragment: either via the ui state flow or deferred until the lifecycle is started.
    fun updateUi(force: Boolean) {
        if (isUiUpdated.compareAndSet(false, true)) {
            if (force) {
                uiState.value = true
            } else {
                // This path skips onPageShown; the pager's page-change listener calls it itself.
                lifecycleScope.launchWhenStarted {
                    refreshUi()
                }
            }
        }
    }

    open fun onPageShown() {}
    open fun onPageHidden() {}

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent, so the root XML's layout params aren't resolved against the
        // container.
        return inflater.inflate(layoutId, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pages already marked visible force the state flow to true here.
        if (isPageVisible.get()) {
            updateUi(true)
        }

        uiState
            .onEach { isVisible ->
                if (!isVisible) return@onEach

                lifecycleScope.launch(Dispatchers.Main) {
                    onPageShown()
                    refreshUi()
                }
            }
            .launchIn(lifecycleScope)

        isViewReady.compareAndSet(false, true)
    }
}
