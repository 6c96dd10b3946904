package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elrino.fitting.ui.edit.VslEditFittingsActivity

/**
 * The picker's result on the fitting edit screen (the app branch 4 of app/dispatch/ActionDispatcher):
 * a new photo becomes the original, and the selected style is tried on it again.
 */
class ActivityResultHandler(private val activity: VslEditFittingsActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is RESULT_OK. The selected item is re-applied only when an image path came back and
        // an item is selected.
        if (result.resultCode == -1) {
            val stringExtra = result.data?.getStringExtra("path_image_origin")
            if (stringExtra != null) {
                activity.viewModel.updateClothPath(stringExtra)
                val selectedItem = activity.viewModel.style
                if (selectedItem != null) {
                    activity.viewModel.changeFittingStyle(activity, selectedItem, true)
                }
            }
        }
    }
}
