/*
 * Runs one image enhancement for the loading screen and reports the outcome through a shared flow
 * of result paths. enhanceImage takes the first value from the enhancer's flow. A Left holds the
 * output file, whose absolute path is emitted. A Right holds an error, and its first element sets
 * connectionLost before null is emitted. imageCropSaved mirrors one SharedPreferences entry as a
 * StateFlow, and ratio is read from the saved state, falling back to 1:1.
 */
package app.enhance3

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.analytics.FirebaseEventTracker
import app.result.Either
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import app.prefs.SharedPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.TimeSource

class EnhanceLoadingViewModel(
    savedStateHandle: SavedStateHandle,
    private val enhancer: ApiServiceAIRepo,
    private val repository: FirebaseEventTracker
) : ViewModel() {
    companion object {
        /**
         * Factory initializer that builds the view model from the SavedStateHandle in the creation
         * extras, a newly created API service wrapped in ApiServiceAIRepo, and a new event
         * tracker.
         */
        val INITIALIZER = InitializerViewModelFactoryBuilder().apply {
            addInitializer(EnhanceLoadingViewModel::class) {
                val mSavedState = createSavedStateHandle()
                val api = ApiClient.createService()
                val enhancer = ApiServiceAIRepo(api)
                val repository = FirebaseEventTracker()
                EnhanceLoadingViewModel(mSavedState, enhancer, repository)
            }
        }.build()
    }

    /**
     * Carries the enhanced file path on success and null on any failure. It is created with no
     * replay, so a value emitted while nothing collects is lost.
     */
    val loadingState = MutableSharedFlow<String?>()
    val loadingStateFlow = loadingState.asSharedFlow()
    /**
     * Read by the navigator after an emission to tell a lost connection apart from other outcomes.
     */
    val connectionLost = AtomicBoolean(false)

    val ratio: String = savedStateHandle["enhance_result_ratio"] ?: "1:1"
    /**
     * Sharing stops 5 seconds after the last collector leaves, so a short configuration change
     * keeps the preference listener registered. The Long.MAX_VALUE replay expiry keeps the last
     * path cached.
     */
    val imageCropSaved = getPathImageCropSaved(SharedPref.getInstance().prefs, "PREF_PATH_IMAGE_CROP_SAVED")
        .flowOn(Dispatchers.Default)
        .stateIn(scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE),
            initialValue = null)

    // Emits the stored value of the key, then every later change of it.
    private fun getPathImageCropSaved(pref: SharedPreferences, key: String): Flow<String?> = callbackFlow {
        // When no entry is stored, nothing is sent and the state flow keeps its null initial
        // value.
        if (pref.contains(key)) {
            val path = pref.getString(key, null)
            send(path)
        }
        val observer = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                val path = pref.getString(changedKey, null)
                // trySend is used because the listener callback cannot suspend.
                trySend(path)
            }
        }
        pref.registerOnSharedPreferenceChangeListener(observer)
        // Keeps the flow open until collection stops, then removes the listener.
        awaitClose {
            pref.unregisterOnSharedPreferenceChangeListener(observer)
        }
    }

    fun enhanceImage(imagePath: String?, context: Context) {
        viewModelScope.launch {
            val startGenerateTime = TimeSource.Monotonic.markNow()
            // A null or blank path is tracked as a failure and emits null without calling the
            // enhancer.
            if (imagePath.isNullOrBlank()) {
                repository.trackGenerateImage(success = false)
                loadingState.emit(null)
                return@launch
            }
            // Only the first emission of the enhancer's flow is used. If that flow completes
            // without emitting, nothing is emitted and nothing is tracked.
            when (val re = enhancer.enhanceImage(outputDir = context.cacheDir, inputFile = File(imagePath), true).firstOrNull()) {
                is Either.Left -> {
                    loadingState.emit(re.value.absolutePath)
                    repository.trackGenerateImage(success = true)
                    repository.trackGenerateDuration(startGenerateTime.elapsedNow())
                }

                is Either.Right -> {
                    repository.trackGenerateImage(success = false)
                    // Only the error code 1000 counts as a lost connection; any other code is
                    // treated as a plain failure.
                    val isConnectionLost = re.value.first == 1000
                    repository.trackGenerateFail(isConnectionLost)
                    // Set before the null emission below so that the collector reads the current
                    // value.
                    connectionLost.set(isConnectionLost)
                    loadingState.emit(null)
                }

                null -> Unit
            }
        }
    }
}
