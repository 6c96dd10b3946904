/*
 * Holds the state of the enhance result screen. Image paths are read from SavedStateHandle,
 * falling back to an empty string when absent. loadImageAsync decodes the original and the result
 * through Glide in parallel and publishes them together to resultLiveData. Saving hands the result
 * path to the local file repository on the IO dispatcher. Companion helpers choose ad unit ids
 * from SharedPref flags, and the factory wires in the concrete repositories and tracker.
 */
package enhance

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.analytics.FirebaseEventTracker
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import app.prefs.SharedPref
import app.domain.ImageFileRepo as LocalFileRepo
import app.storage.LocalFileRepoImpl
import app.util2.AtomicCounter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class EnhanceResultViewModel(
    apiServiceAIRepo: ApiServiceAIRepo,
    val localImageStore: LocalFileRepo,
    val savedStateHandle: SavedStateHandle,
    val downloadState: FirebaseEventTracker
) : ViewModel() {

    companion object {
        /**
         * The application in the creation extras must be set, otherwise the cast throws.
         */
        val viewModelFactory = InitializerViewModelFactoryBuilder().run {
            addInitializer(EnhanceResultViewModel::class) {
                val savedStateHandle = this.createSavedStateHandle()
                val app = this[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as Context
                EnhanceResultViewModel(
                    apiServiceAIRepo = ApiServiceAIRepo(ApiClient.createService()),
                    localImageStore = LocalFileRepoImpl(app),
                    savedStateHandle = savedStateHandle,
                    downloadState = FirebaseEventTracker()
                )
            }
            build()
        }

        /**
         * Returns the high and regular download ad ids as a pair, and both flags default to true
         * when unset. With the high flag off and the regular flag on, the pair is ("", regular
         * id). With the regular flag off, both ids are empty whatever the high flag says.
         */
        fun getDownloadAdIds(): Pair<String, String> {
            return run {
                val showZ = SharedPref.getInstance().prefs
                    .getBoolean("show_436_dow_o_reward_high", true)
                val showO = SharedPref.getInstance().prefs
                    .getBoolean("show_436_dow_o_reward", true)
                if (showZ && showO) {
                    Pair(
                        "YOUR_DOWNLOAD_HIGH_AD_UNIT_ID",
                        "YOUR_DOWNLOAD_AD_UNIT_ID"
                    )
                } else if (!showZ && showO) {
                    Pair("", "YOUR_DOWNLOAD_AD_UNIT_ID")
                } else {
                    Pair("", "")
                }
            }
        }

        /**
         * Works the same way as getDownloadAdIds but uses the generate flags, reading the regular
         * flag through show433Reward.
         */
        fun getGenerateAdIds(): Pair<String, String> {
            return run {
                val showZ = SharedPref.getInstance().prefs
                    .getBoolean("show_433_gen_o_reward_high", true)
                val showO = SharedPref.getInstance().show433Reward()
                if (showZ && showO) {
                    Pair(
                        "YOUR_GENERATE_HIGH_AD_UNIT_ID",
                        "YOUR_GENERATE_AD_UNIT_ID"
                    )
                } else if (!showZ && showO) {
                    Pair("", "YOUR_GENERATE_AD_UNIT_ID")
                } else {
                    Pair("", "")
                }
            }
        }
    }

    /**
     * The first element is the original bitmap and the second is the enhanced result.
     */
    val resultLiveData = MutableLiveData<Pair<Bitmap, Bitmap>>()
    private val aiJobSource = AtomicCounter(0)

    /**
     * suspendCoroutine cannot be cancelled, so the caller waits until Glide delivers one of the
     * BitmapTarget callbacks.
     */
    private suspend fun loadBitmap(context: Context, path: String): Bitmap =
        suspendCoroutine { continuation ->
            val target = BitmapTarget(continuation)
            Glide.with(context)
                .asBitmap()
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .into(target)
        }

    fun loadImageAsync(context: Context) {
        viewModelScope.launch {
            // Both loads start before either is awaited, so they run at the same time. A failed or
            // cleared load rethrows CancellationException from await, and the launch then ends as
            // cancelled without posting anything.
            val bmOriginDeferred = async {
                loadBitmap(context, savedStateHandle["enhance_original_path"] ?: "")
            }
            val bmResultDeferred = async { loadBitmap(context, getResultPath()) }
            val result = Pair(
                bmOriginDeferred.await(),
                bmResultDeferred.await()
            )
            // viewModelScope runs on the main dispatcher, which setValue requires.
            resultLiveData.setValue(result)
        }

    }

    /**
     * Returns the repository's result as is, and the caller treats null as a failed save.
     */
    suspend fun saveEnhanceImageToLocal(isWatermark: Boolean) = withContext(Dispatchers.IO) {
        localImageStore.saveEnhanceImageToLocal(
            getResultPath(),
            isWatermark
        )
    }

    /**
     * True while free downloads remain, where the stored count defaults to 1 so the first download
     * is free, or when the regular download reward flag is off. For example, a count of 0 with the
     * flag on gives false.
     */
    fun isFreeDownloadAvailable() =
        SharedPref.getInstance().prefs.getInt("current_enhance_down_free_times", 1) > 0
            || !SharedPref.getInstance().prefs.getBoolean("show_436_dow_o_reward", true)

    fun getResultPath() = savedStateHandle.get<String>("enhance_result_path") ?: ""

}
