/*
 * Saves the edited image through BitmapHelper.download. It posts a start status to downloadStatus
 * before the call and a success or failure status from its callbacks, and each outcome is also
 * tracked in analytics.
 */
package app.erase.edit

import android.content.Context
import android.net.Uri
import app.bitmaps.BitmapHelper

class DownloadImageCoroutine(
    private val viewModel: EraseEditViewModel,
    private val context: Context,
    private val path: String,
    private val allowAds: Boolean,
    private val quality: Int,
    private val format: String,
    private val keepOriginal: Boolean
) {
    suspend operator fun invoke() {
        viewModel.downloadStatus.postValue("DOWNLOAD_IMAGE_START")
        BitmapHelper.download(
            context, path, allowAds, quality, format, keepOriginal,
            { uri: Uri? ->
                viewModel.savedState["key_download_photo_erase"] = true
                // A null Uri becomes Uri.EMPTY, since downloadedUri is non-null and is later
                // turned into a string for the save-success screen.
                viewModel.downloadedUri = uri ?: Uri.EMPTY
                viewModel.downloadStatus.postValue("DOWNLOAD_IMAGE_SUCCESS")
                viewModel.analytics.trackDownload(true)
            },
            {
                viewModel.downloadStatus.postValue("DOWNLOAD_IMAGE_FAILED")
                viewModel.analytics.trackDownload(false)
            })
    }
}
