/*
 * Resolves the styleId held in mutableState against the repository's style list. For each newly
 * resolved StyleItem, it logs a "generate" event and starts a fitting job on the IO dispatcher.
 * The job writes outputPath back into mutableState and calls onCallApiGenComplete, which publishes
 * the success flag on loadingFlow. inputPath is read when a style resolves, so it has to be in
 * state before styleId changes. A missing input path or no network is reported as a failure
 * without calling the service.
 */
package generation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import app.service.ServiceHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.NetworkChecker
import repository.CacheRepository as FileRepository
import repository.StyleRepository
import style.StyleCategory
import style.StyleItem

internal class VslGenerationViewModel(
    context: Context,
    styleRepository: StyleRepository,
    val fileRepository: FileRepository,
    val aiServiceRepository: ServiceHub,
): ViewModel() {
    val mutableState = MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()
    /**
     * Created with no replay, so a completion flag emitted while nothing collects is dropped.
     */
    val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingState = loadingFlow.asSharedFlow()

    init {
        // Local to the init block and captured by onEach, so it only ever refers to the most
        // recently launched job.
        var fittingJob: Job? = null
        // Writing outputPath re-emits the state with the same styleId. The same StyleItem then
        // resolves again, and distinctUntilChanged drops it, so a result never restarts
        // generation. filterNotNull skips the case where no style is selected or the id is absent.
        SelectedStyleIdFlow(mutableState)
            .combine(styleRepository.observeStyles()) { styleId, styles ->
                StyleLookup(styleId, styles).find()
            }
            .distinctUntilChanged()
            .filterNotNull()
            .onEach { styleData ->
                fittingJob?.cancel()
                // Read at emission time. A later change to inputPath alone does not start a new
                // job.
                val inputPath = mutableState.value.inputPath
                // Starts the mark that logGenerateResult measures time_to_action from.
                EventTimer.instance.markStart("generate_result")

                EventLogger.logEvent(
                    "generate",
                    Pair("feature_name", "fitting"),
                    Pair("sdk_version", "1.0.0"),
                    Pair("option", styleData.categoryId),
                    Pair("style", styleData.name.lowercase()),
                    Pair("time_to_action",
                        EventTimer.instance.elapsedSince("generate")),
                )

                // The previous job was already cancelled above. A null input path is also logged
                // as "no_internet_connection".
                if (inputPath == null || !NetworkChecker.isConnected(context)) {
                    onCallApiGenComplete(false)
                    logGenerateResult(styleData, "failed", "no_internet_connection")
                    return@onEach
                }

                // Each emission launches its own job; choosing another style cancels the call
                // that is already running.
                fittingJob = viewModelScope.launch(Dispatchers.IO) {
                    StartFittingApiJob(
                        viewModel = this@VslGenerationViewModel,
                        styleData = styleData,
                        sessionId = inputPath,
                    ).run()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Emits from viewModelScope, so a caller on the IO job returns without waiting for collectors.
     */
    fun onCallApiGenComplete(isSuccess: Boolean) {
        viewModelScope.launch { loadingFlow.emit(isSuccess) }
    }

    /**
     * Maps each UiState to its styleId by wrapping the downstream collector.
     */
    private class SelectedStyleIdFlow(private val flow: StateFlow<UiState>): Flow<Long?> {

        override suspend fun collect(collector: FlowCollector<Long?>) {
            flow.collect(SelectedStyleIdCollector(collector))
        }

        private class SelectedStyleIdCollector(private val collector: FlowCollector<Long?>)
            : FlowCollector<UiState> {
            override suspend fun emit(value: UiState) {
                collector.emit(value.styleId)
            }
        }
    }

    private class StyleLookup(
        val styleId: Long?,
        val styles: List<StyleCategory>,
    ) {
        /**
         * Searches all categories in order and returns the first item whose id matches. A
         * duplicate id resolves to the earliest one, and a null id finds nothing.
         */
        fun find(): StyleItem? = this.styles.flatMap { it.items }.firstOrNull { it.id == this.styleId }
    }

    companion object {
        /**
         * Spaces in failedReason become underscores and the text is lowercased, so "No Reply" is
         * logged as "no_reply".
         */
        fun logGenerateResult(styleItem: StyleItem, status: String, failedReason: String) {
            val styleName = styleItem.name.lowercase()
            val category = styleItem.categoryId

            EventLogger.logEvent(
                "generate_result",
                Pair("feature_name", "fitting"),
                Pair("sdk_version", "1.0.0"),
                Pair("option", category),
                Pair("style", styleName),
                Pair("status", status),
                Pair("time_to_action",
                    EventTimer.instance.elapsedSince("generate_result")),
                Pair("failed_reason", failedReason.replace(" ", "_").lowercase()),
            )
        }
    }
}
