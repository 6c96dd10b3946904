/*
 * Keeps the enhance edit screen's state: the picked photo and the crop ratio live in the
 * SavedStateHandle, so they survive process recreation. The ratio is also mirrored in a StateFlow
 * for observers. Shared preferences decide whether a generation is free and which ad units to use.
 */
package app.enhance2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.FirebaseEventTracker
import app.prefs.SharedPref
import app.upload.ImageUploadReporter
import com.elrino.photopicker.model.GlorciDataPickPhoto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class EnhanceEditViewModel(
    val savedState: SavedStateHandle,
    val eventTracker: FirebaseEventTracker,
) : ImageUploadReporter(eventTracker) {

    companion object {
        private const val BUNDLE_PATH_PHOTO_SELECTED = "BUNDLE_PATH_PHOTO_SELECTED"
        const val KEY_RATIO_SELECTED = "KEY_RATIO_SELECTED"

        /**
         * Builds the view model with a SavedStateHandle taken from the creation extras and a new
         * event tracker.
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                EnhanceEditViewModel(createSavedStateHandle(), FirebaseEventTracker())
            }
        }
    }

    /**
     * Stays null until a photo is stored under BUNDLE_PATH_PHOTO_SELECTED.
     */
    val photoPathFlow = savedState.getStateFlow<GlorciDataPickPhoto?>(BUNDLE_PATH_PHOTO_SELECTED, null)

    /**
     * Seeded from the saved state, so a recreated view model resumes the last ratio; it falls back
     * to "1:1" when nothing is stored.
     */
    private val ratioState = MutableStateFlow(
        savedState.get<String>(KEY_RATIO_SELECTED)
            ?: "1:1"
    )

    val ratioFlow = ratioState.asStateFlow()

    /**
     * Writes both the handle and the flow. The generate actions read the handle, observers read
     * the flow, and skipping either would let them disagree.
     */
    fun setSelectedRatio(ratio: String) {
        savedState[KEY_RATIO_SELECTED] = ratio
        ratioState.value = ratio
    }

    fun onRatioSelected(ratio: ImageRatio) = setSelectedRatio(ratio.ratio)

    /**
     * A generation is free while the stored counter (default 1) is above zero, or whenever
     * show433Reward() is false; a counter of 0 with show433Reward() true gives false.
     */
    fun hasFreeGeneration(): Boolean {
        val remainFree = SharedPref.getInstance().prefs.getInt(
            "current_enhance_gen_free_times",
            1
        ) > 0
        return remainFree || !SharedPref.getInstance().show433Reward()
    }

    /**
     * Returns (interstitial, reward). Both units are set when the pref is true and show433Reward()
     * is true; only the reward unit when the pref is false; both are empty when show433Reward() is
     * false.
     */
    fun getAdUnitIds(): Pair<String, String> {
        val adUnitId: String
        val rewardUnit: String
        when {
            SharedPref.getInstance().prefs.getBoolean(
                "show_433_gen_o_reward_high",
                true
            ) && SharedPref.getInstance().show433Reward() -> {
                adUnitId = "<ENHANCE_GENERATE_INTER_AD_UNIT_ID>"
                rewardUnit = "<ENHANCE_GENERATE_REWARD_AD_UNIT_ID>"
            }

            !SharedPref.getInstance().prefs.getBoolean(
                "show_433_gen_o_reward_high",
                true
            ) && SharedPref.getInstance().show433Reward() -> {
                adUnitId = ""
                rewardUnit = "<ENHANCE_GENERATE_REWARD_AD_UNIT_ID>"
            }

            else -> {
                adUnitId = ""
                rewardUnit = ""
            }
        }
        return adUnitId to rewardUnit
    }
}
