package expand.result.callbacks

import android.content.Context
import app.bitmaps.BitmapHelper

/**
 * Body of the view model's download coroutine: posts the start event, then the
 * success or failure event once the download finishes.
 */
suspend fun downloadCoroutine(
    viewModel: ExpandResultViewModel,
    context: Context,
    mutableViewModelModelDownloadUrl: String,
    isCheckPremium: Boolean,
    ratio: Int,
    prompt: String,
    hasWatermarkRemove: Boolean,
) {
    // Posted first so the saving dialog is shown before the download runs.
    viewModel.statusEvents.postValue("DOWNLOAD_IMAGE_START")
    BitmapHelper.download(context, mutableViewModelModelDownloadUrl,
        isCheckPremium,
        ratio,
        prompt,
        hasWatermarkRemove,
        { uri ->
            viewModel.tracker.trackDownload(true)
            // Set before the success status is posted so the handler starts the next screen with
            // the new URI.
            viewModel.imageUri = uri
            viewModel.statusEvents.postValue("DOWNLOAD_IMAGE_SUCCESS")
        },
        {
            viewModel.tracker.trackDownload(false)
            viewModel.statusEvents.postValue("DOWNLOAD_IMAGE_FAILED")
        })
}
