/*
 * Runs one object-removal request: it checks connectivity and inputs, builds a mask from the
 * detected shapes that match the user's selection, sends the image and mask to the remote removal
 * block, then writes the outcome into the view model. Every exit sets _removeStatus to a status
 * string and reports generate-image and generate-fail events to analytics; on success the output
 * file, saved state and UI state are updated too.
 */
package app.erase.edit

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import app.bitmaps.BitmapFiles
import app.bitmaps.NetworkChecks
import app.result.Either
import app.ui.shape.BitmapShape
import app.ui.shape.PathShape

import java.io.File

import kotlin.time.TimeSource

import kotlinx.coroutines.flow.update

class RemoveObjectTask(private val context: Context, private val viewModel: EraseEditViewModel, private val path: String?, private val bitmap: Bitmap?, private val selectedObjects: List<BitmapShape>?) {
    suspend fun executeRemoveObject() {
        // Duration is tracked only on success and includes the checks and the mask building.
        val startTime = TimeSource.Monotonic.markNow()
        if (!NetworkChecks.isInternetAvailable(context)) {
            viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL_BY_INTERNET"
            viewModel.analytics.trackGenerateImage(false)
            viewModel.analytics.trackGenerateFail(true)
            return
        }
        val currentPath = path
        val currentBitmap = bitmap
        // Missing input counts as a non-network failure.
        if (currentPath == null || currentBitmap == null) {
            viewModel.analytics.trackGenerateImage(false)
            viewModel.analytics.trackGenerateFail(false)
            viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL"
            return
        }
        val currentSelected = selectedObjects
        if (currentSelected.isNullOrEmpty()) {
            viewModel.analytics.trackGenerateImage(false)
            viewModel.analytics.trackGenerateFail(false)
            viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL"
            return
        }

        // Loading is set only after all early checks pass, so a run that fails before this point
        // never shows the loading state.
        viewModel._removeStatus.value = "REMOVE_OBJECT_LOADING"
        val imageW = currentBitmap.width
        val imageH = currentBitmap.height

        val selectedDetectedRects = mutableListOf<PathShape>()
        for (s in currentSelected) {
            // Selected shapes are matched to detected ones by uniqueKey; unmatched selections are
            // skipped, so this list may be empty even when the selection is not.
            val match = viewModel.detectedRects.find { d -> d.uniqueKey == s.uniqueKey }
            if (match != null) selectedDetectedRects.add(match)
        }

        val maskFile = viewModel.maskProcessor.createMask(imageW, imageH, context, selectedDetectedRects)
                ?: run {
                    viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL"
                    viewModel.analytics.trackGenerateImage(false)
                    viewModel.analytics.trackGenerateFail(false)
                    return
                }
        val result = app.network.RemoveObjectBlock(
                viewModel.objectDetector,
                File(currentPath),
                maskFile,
                BitmapFiles.objectRemovalDir(context),
                Size(currentBitmap.width, currentBitmap.height)
        )()
        if (result is Either.Left) {
            // The Left value is the Pair (code, message).
            val code = result.value.first
            viewModel.analytics.trackGenerateImage(false)
            // Error code 1000 is reported as a network failure; any other code as a plain failure.
            if (code == 1000) {
                viewModel.analytics.trackGenerateFail(true)
                viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL_BY_INTERNET"
            } else {
                viewModel.analytics.trackGenerateFail(false)
                viewModel._removeStatus.value = "REMOVE_OBJECT_FAIL"
            }
        }
        if (result is Either.Right) {
            val outputFile = result.value as File
            viewModel.analytics.trackGenerateDuration(startTime.elapsedNow())
            viewModel.analytics.trackGenerateImage(true)
            viewModel.imageFile = outputFile
            // Resets the saved download flag for the new result.
            viewModel.savedState["key_download_photo_erase"] = false
            viewModel._removeStatus.value = "REMOVE_OBJECT_SUCCESS"
            // Points the UI at the new output file and resets its reported flag.
            viewModel.mutableUiState.update { it.copy(isReported = false, currentPath = outputFile.absolutePath, style = "Face Cleanse") }
        }
    }
}
