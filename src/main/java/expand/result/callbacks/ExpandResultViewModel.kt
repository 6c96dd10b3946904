/*
 * Holds the expand-result screen's state, which the callbacks and coroutines in this package read
 * and write. Generated files go out through fileChannel, download progress through statusEvents,
 * and report state through _uiState. The reward-ad checks read shared preferences on every call
 * instead of caching them. viewModelFactory builds it with a saved-state handle, a network
 * repository and an event tracker.
 */
package expand.result.callbacks

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import app.analytics.FirebaseEventTracker
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import app.prefs.SharedPref
import common.base.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import model.OutPaintingScaleRatioSide
import java.io.File

class ExpandResultViewModel(
    val savedState: SavedStateHandle,
    val repository: ApiServiceAIRepo,
    val tracker: FirebaseEventTracker,
) : BaseViewModel() {
    /**
     * A replay of one means a collector that subscribes later still receives the most recent file.
     */
    val fileChannel = MutableSharedFlow<File>(1)
    val fileFlow = fileChannel.asSharedFlow()

    val _uiState = MutableStateFlow(ReportState())
    val uiState = _uiState
    val readOnlyUiState: StateFlow<ReportState> = _uiState.asStateFlow()
    val statusEvents = MutableLiveData<String>()

    var outputPath : String? = null
    var imageUri: Uri? = Uri.EMPTY
    var stage: Int = 1
    var retryCount: Int = 1
    var prompt: String = ""
    var style: String = ""
    var cropSettings: OutPaintingScaleRatioSide? = null
    /** Set once the rewarded ad for removing the watermark has run; downloads then skip the stamp. */
    var isWatermarkRemoved = false

    fun sendRemoveWatermarkAnalytics() = tracker.logEventParam("remove_watermark", "tool", "perfect_scene")

    /**
     * Download is free when the stored free-download count (default 1) is above zero, or when the
     * reward flag is false. For example, a count of 0 with the flag unset returns false.
     */
    fun canDownloadForFree(): Boolean {
        return SharedPref.getInstance().prefs.getInt(
            "current_expand_down_free_times",
            1
        ) > 0 || !SharedPref.getInstance().prefs
            .getBoolean("show_425_dow_o_reward", true)
    }

    /**
     * Both flags default to true, so with nothing stored both ids are returned. Turning off only
     * the high flag leaves the first slot empty, and turning off the reward flag empties both.
     */
    fun getAdUnitIds(): Pair<String, String> {
        return when {
            SharedPref.getInstance().prefs.getBoolean("show_425_dow_o_reward_high", true) && SharedPref.getInstance().prefs
                .getBoolean("show_425_dow_o_reward", true) -> {
                Pair("YOUR_HIGH_REWARD_AD_UNIT_ID", "YOUR_REWARD_AD_UNIT_ID")
            }

            !SharedPref.getInstance().prefs.getBoolean("show_425_dow_o_reward_high", true) && SharedPref.getInstance().prefs
                .getBoolean("show_425_dow_o_reward", true) -> {
                Pair("", "YOUR_REWARD_AD_UNIT_ID")
            }

            else -> {
                Pair("", "")
            }
        }
    }

    companion object {
        val viewModelFactory = InitializerViewModelFactoryBuilder().apply {
            addInitializer(ExpandResultViewModel::class) {
                ExpandResultViewModel(
                    createSavedStateHandle(),
                    ApiServiceAIRepo(ApiClient.createService()),
                    FirebaseEventTracker()
                )
            }
        }.build()
    }
}
