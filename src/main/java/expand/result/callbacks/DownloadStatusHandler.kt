/*
 * Turns the status strings that downloadCoroutine posts into UI steps on the result activity. One
 * saving dialog is shared through activity.expandRequest: the start event stores a new dialog
 * there, and the success or failure event dismisses it after recording the outcome under a
 * saved-state key.
 */
package expand.result.callbacks

import app.bitmaps.UiHelpers.showToastText
import app.dialog.SavingImageDialog
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * Reacts to the download status events posted by the view model: shows the saving
 * dialog on start, and a toast plus dialog dismissal on success or failure.
 */
class DownloadStatusHandler(
    private val activity: ExpandResultActivity,
) : (String?) -> Unit {

    override fun invoke(status: String?) {
        // A null or unmatched status falls through every branch and is ignored.
        when (status) {
            "DOWNLOAD_IMAGE_FAILED" -> {
                activity.viewModel.savedState["KEY_DOWNLOAD_PHOTO_EXPAND"] = false
                showToastText(activity, activity.getString(R.string.photo_expand_result_failed_to_save))
                activity.expandRequest?.dismiss()
            }

            "DOWNLOAD_IMAGE_START" -> {
                activity.expandRequest = SavingImageDialog(activity).apply { show() }
            }

            "DOWNLOAD_IMAGE_SUCCESS" -> {
                activity.viewModel.savedState["KEY_DOWNLOAD_PHOTO_EXPAND"] = true
                showToastText(activity, activity.getString(R.string.photo_expand_result_save_successful))
                // downloadCoroutine assigns imageUri before it posts the success event, so the
                // launched screen receives the saved image's URI.
                SaveSuccessfullyActivity.Launcher.start(
                    activity,
                    activity.viewModel.imageUri.toString(),
                    "FROM_EXPAND"
                )
                activity.expandRequest?.dismiss()
            }
        }
    }
}
