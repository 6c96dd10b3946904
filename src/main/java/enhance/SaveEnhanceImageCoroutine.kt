/*
 * Saves the enhanced image while a saving dialog is shown. It marks KEY_DOWNLOAD_PHOTO, records
 * success or failure, and then either opens the success screen with the saved uri or shows a
 * failure toast. The dialog is dismissed last.
 */
package enhance

import app.bitmaps.UiHelpers
import app.dialog.SavingImageDialog
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity
import com.glorci.aiart.artgenerator.photoeditor.R

internal suspend fun EnhanceResultActivity.saveEnhanceImage(downloadWatermark: Boolean) {
    presenter = SavingImageDialog(this, R.style.TransparentDialog).apply {
        message = this@saveEnhanceImage.getString(R.string.mess_dialog_saving)
    }
    presenter?.show()
    val uri = viewModel.saveEnhanceImageToLocal(downloadWatermark)

    // Set after every save attempt, whether or not it succeeded.
    viewModel.savedStateHandle.set("KEY_DOWNLOAD_PHOTO", true)
    if (uri == null) {
        viewModel.downloadState.trackDownload(false)
        UiHelpers.showToastResource(R.string.fail_to_save, this)
    } else {
        viewModel.downloadState.trackDownload(true)
        SaveSuccessfullyActivity.Launcher.launch(
            this,
            uri.toString(),
            "FROM_ENHANCE"
        )
    }
    presenter?.dismiss()
}
