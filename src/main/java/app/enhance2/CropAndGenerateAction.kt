package app.enhance2

import app.rewardad.AdManager as AdManagerSingleton
import com.elrino.glorci.App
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

        // A null crop skips saving. Saving runs on IO in App.appScope, not in this activity's
        // lifecycle.
        cropView.getCroppedImage()?.let {
            App.appScope.launch {
                withContext(Dispatchers.IO) { CroppedPathSuspend(activity, it).invoke() }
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
            .showInterstitialOrReward(
                activity,
                interstitialId,
                rewardId,
                LaunchGeneratingAction(activity),
            )

    }
}
