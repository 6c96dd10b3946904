/*
 * Turns the download status strings from DownloadImageCoroutine into UI: start opens a saving
 * dialog, failure shows a toast, and success shows a toast and opens the save-success screen; both
 * end states dismiss the dialog.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.bitmaps.UiHelpers

class DownloadStateObserver(private val activity: EraseEditActivity) : (String?) -> Unit {
    override fun invoke(status: String?) {
        // Other statuses, null included, do nothing.
        when (status) {
            "DOWNLOAD_IMAGE_START" -> {
                EraseEditActivity.showLoadingDialog(
                    activity,
                    activity.getString(R.string.remove_obj_mess_dialog_saving)
                )
            }

            "DOWNLOAD_IMAGE_FAILED" -> {
                activity.run {
                    UiHelpers.showToastText(this, getString(R.string.photo_expand_result_failed_to_save))
                    loadingDialog?.dismiss()
                }
            }

            "DOWNLOAD_IMAGE_SUCCESS" -> {
                activity.run {
                    UiHelpers.showToastText(this, getString(R.string.photo_expand_result_save_successful))
                    // downloadedUri is assigned before the success status is posted, so it already
                    // holds the saved image's Uri here.
                    SaveSuccessfullyActivity.Launcher.launch(this, getViewModel().downloadedUri.toString(), "FROM_REMOVE_OBJECT")
                    loadingDialog?.dismiss()
                }
            }
        }
    }
}
