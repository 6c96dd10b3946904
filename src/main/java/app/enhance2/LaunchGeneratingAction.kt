/*
 * Opens the generating screen with the saved crop ratio; it serves as the reward-ad completion
 * callback.
 */
package app.enhance2

import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity
import com.elrino.glorci.ui.screen.enhance.generating.EnhanceLoadingActivity

class LaunchGeneratingAction(private val activity: EnhanceEditActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        // Read from the saved state rather than ratioFlow, with "1:1" as the fallback, the same
        // way the free-generation path does it.
        val ratioSelected = viewModel.savedState.get<String>(EnhanceEditViewModel.KEY_RATIO_SELECTED)
            ?: "1:1"
        val intent = EnhanceLoadingActivity.IntentBuilder.createIntent(activity, ratioSelected)
        activity.imagePickerLauncher.launch(intent)
    }
}
