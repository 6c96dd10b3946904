package enhance

import app.bitmaps.UiHelpers
import app.dialog.SavingImageDialog
import android.content.Intent
import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity
import com.glorci.aiart.artgenerator.photoeditor.R

/**
 * Shows a saving dialog while the file is written, records the outcome, then opens the success
 * screen or shows a failure toast.
 */
internal suspend fun EnhanceResultActivity.saveEnhanceImage(downloadWatermark: Boolean) {
    presenter = SavingImageDialog(this, R.style.TransparentDialog).apply {
        message = this@saveEnhanceImage.getString(R.string.mess_dialog_saving)
    }
    presenter?.show()
    val uri = viewModel.saveEnhanceImageToLocal(downloadWatermark)

    // Set before the result check, so it is true whether or not saving succeeded.
    viewModel.savedStateHandle.set("KEY_DOWNLOAD_PHOTO", true)
    if (uri == null) {
        viewModel.downloadState.trackDownload(false)
        UiHelpers.showToastResource(R.string.fail_to_save, this)
    } else {
        viewModel.downloadState.trackDownload(true)
        // SaveSuccessfullyActivity by name, with the extras its Navigator.start puts.
        startActivity(
            Intent().setClassName(this, "com.elrino.glorci.ui.screen.savesuccess.SaveSuccessfullyActivity")
                .putExtra("ARG_RESULT_PATH", uri.toString())
                .putExtra("ARG_FROM_SCREEN", "FROM_ENHANCE")
        )
    }
    presenter?.dismiss()
}
