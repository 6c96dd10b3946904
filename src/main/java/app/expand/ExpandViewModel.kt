/*
 * Holds the expand screen's state: the chosen ratio, the picked photo (which the loader may swap
 * for a cached rescaled copy) and the loaded bitmap as LiveData. loadOriginBitmap hands the work
 * to an ExpandExtraLoader running in viewModelScope. The companion builds the factory, checks
 * shared preferences for a remaining free generation, and lists the fixed ratio presets.
 */
package app.expand

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder as InitializerBuilder
import app.analytics.FirebaseEventTracker
import utils.EnhanceConstants
import app.prefs.SharedPref
import app.upload.ImageUploadReporter
import com.elrino.glorci.data.model.expand.ExpandRatio
import com.elrino.glorci.ui.screen.expand.edit.ExpandEditActivity
import com.elrino.photopicker.model.GlorciDataPickPhoto
import kotlinx.coroutines.cancel

class ExpandViewModel(
    val repository: FirebaseEventTracker
    ) : ImageUploadReporter(repository) {
    var selectedRatio: ExpandRatio? = null

    fun selectRatio(ratio: ExpandRatio) {
        selectedRatio = ratio
    }

    var photo: GlorciDataPickPhoto? = null

    val bitmap = MutableLiveData<Bitmap>()

    /**
     * Suspends until the loader posts the bitmap, or throws CancellationException when the image
     * fails to load.
     */
    suspend fun loadOriginBitmap(activity: ExpandEditActivity, photo: GlorciDataPickPhoto) =
        ExpandExtraLoader(viewModelScope, this, activity, photo).load()


    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }

    /**
     * Returns two ad unit ids, where an empty string marks an unused slot. Both are empty when
     * show421Reward() is false, and the first is empty when the stored flag is false. The flag
     * defaults to true when unset.
     */
    fun getAdUnitIds(): Pair<String, String> {
        return if (SharedPref.getInstance().prefs.getBoolean("show_421_gen_o_reward_high", true) && SharedPref.getInstance().show421Reward()) {
            Pair("<REWARD_HIGH_AD_UNIT_ID>", "<REWARD_AD_UNIT_ID>")
        } else if (!SharedPref.getInstance().prefs.getBoolean("show_421_gen_o_reward_high", true) && SharedPref.getInstance().show421Reward()) {
            Pair("", "<REWARD_AD_UNIT_ID>")
        } else {
            Pair("", "")
        }
    }

    companion object {
        val VIEW_MODEL_FACTORY: ViewModelProvider.Factory =
            InitializerBuilder().apply {
                addInitializer(ExpandViewModel::class) {
                    ExpandViewModel(FirebaseEventTracker())
                }
            }.build()

        /**
         * True while the stored counter is above zero (it defaults to 1 when never written), or
         * whenever show421Reward() is false. A zero counter therefore blocks only while that check
         * holds.
         */
        fun hasFreeGeneration()  =
            (SharedPref.getInstance().prefs.getInt(
                "current_expand_gen_free_times",
                1
            ) > 0 || !SharedPref.getInstance().show421Reward())

        /**
         * Five presets in fixed order. A label missing from EnhanceConstants.o gives null as the
         * third argument.
         */
        fun createExpandRatios(): List<ExpandRatio> {
            return buildList {
                add(ExpandRatio("1:1", EnhanceConstants.b, EnhanceConstants.o["1:1"]))
                add(ExpandRatio("2:3", EnhanceConstants.c, EnhanceConstants.o["2:3"]))
                add(ExpandRatio("3:2", EnhanceConstants.e, EnhanceConstants.o["3:2"]))
                add(ExpandRatio("4:5", EnhanceConstants.h, EnhanceConstants.o["4:5"]))
                add(ExpandRatio("5:4", EnhanceConstants.i, EnhanceConstants.o["5:4"]))
            }
        }
    }


}
