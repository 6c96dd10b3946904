/*
 * Sends one outpainting request for the given file, padded by the crop settings' left, right, up
 * and down values, with the app cache directory passed along. On success it logs the time elapsed
 * since the monotonic mark, stores the result path, emits the file to fileChannel and clears the
 * reported flag. On error it logs the failure and calls onAfterCall.
 */
package expand.result.callbacks

import android.content.Context
import java.io.File
import kotlin.time.TimeSource
import kotlinx.coroutines.flow.update
import model.AiOutPaintingRequest
import model.OutPaintingScaleRatioSide

suspend fun regeneratePhotoCoroutine(
    viewModel: ExpandResultViewModel,
    file: File,
    context: Context,
    cropSettings: OutPaintingScaleRatioSide,
    onAfterCall: () -> Unit,
) {
    val startTime = TimeSource.Monotonic.markNow()

    viewModel.repository.generateOutPainting(
        AiOutPaintingRequest(
            file,
            context.applicationContext.cacheDir,
            viewModel.style,
            null,
            cropSettings.left, cropSettings.right, cropSettings.up, cropSettings.down
        ),
        onSuccess = {
            viewModel.tracker.trackGenerateImage(true)
            val generateDuration = startTime.elapsedNow()
            viewModel.tracker.trackGenerateDuration(generateDuration)
            viewModel.outputPath = it.path
            viewModel.fileChannel.tryEmit(it)
            viewModel._uiState.update { current ->
                current.copy(isReported = false)
            }
        },
        onError = { code, _ ->
            viewModel.tracker.trackGenerateImage(false)
            val isImageNotSafe = code == 1000
            viewModel.tracker.trackGenerateFail(isImageNotSafe)

            onAfterCall()
        }
    )
}
