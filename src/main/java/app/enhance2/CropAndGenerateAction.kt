package app.enhance2

import androidx.core.content.edit
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.prefs.SharedPref
import app.rewardad.AdManager as AdManagerSingleton
import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropAndGenerateAction(private val activity: EnhanceEditActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val binding = activity.binding
        val cropView = binding.cropView

        // A null crop skips saving. Saving runs on IO in the process scope, not in this
        // activity's lifecycle. The loading screen waits for the saved path under
        // PREF_PATH_IMAGE_CROP_SAVED, so the previous crop's path is removed first.
        cropView.getCroppedImage()?.let {
            val prefs = SharedPref.getInstance().prefs
            prefs.edit { remove("PREF_PATH_IMAGE_CROP_SAVED") }
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                val path = withContext(Dispatchers.IO) { CroppedPathSuspend(activity, it).invoke() }
                prefs.edit { putString("PREF_PATH_IMAGE_CROP_SAVED", path) }
            }
        }


        val hasFreeGeneration = viewModel.hasFreeGeneration()

        if (hasFreeGeneration) {
            // Defaults to 1:1 when no ratio was saved, matching the view model.
            val ratioSelected = viewModel.savedState.get<String>(EnhanceEditViewModel.KEY_RATIO_SELECTED)
                ?: "1:1"
            val intent =
                EnhanceLoadingActivity.IntentBuilder.createIntent(activity, ratioSelected)
            activity.imagePickerLauncher.launch(intent)
            return
        }
        // No free generation left: an ad is shown before generating
        val (interstitialId, rewardId) = viewModel.getAdUnitIds()
        // LaunchGeneratingAction runs after the ad and opens the same loading screen as the free
        // path.
        AdManagerSingleton.getInstance()
            .showRewardAd(
                activity,
                interstitialId,
                rewardId,
                LaunchGeneratingAction(activity),
            )

    }
}
