/*
 * Builds one out-painting request from the source path, the app cache directory, the prompt and
 * the four side scales. It hands the request to the repository with two callbacks, and each
 * callback logs analytics before forwarding to the caller.
 */
package app.evvovex

import android.content.Context
import model.AiOutPaintingRequest
import model.OutPaintingScaleRatioSide
import java.io.File
import kotlin.time.TimeSource

// Coroutine body of the photo generation: sends the out-painting request and
// reports the generation time and result before calling back.
class GeneratePhotoJob(
    private val viewModel: ExpandGeneratingViewModel,
    private val filePath: String,
    private val context: Context,
    private val style: String,
    private val options: OutPaintingScaleRatioSide,
    private val onSuccess: (File) -> Unit,
    private val onFailure: () -> Unit
) {
    suspend fun run() {
        // The mark is taken before the request is built, so the logged duration runs until the
        // success callback fires.
        val startTime = TimeSource.Monotonic.markNow()
        val repository = viewModel.repository
        val settings = viewModel.settings
        val file = File(filePath)
        // Taken from the application context, this cache directory is where the request's result
        // goes.
        val cacheDir = context.applicationContext.cacheDir
        val scaleRatio = options

        val request = AiOutPaintingRequest(
            fileSource = file,
            fileDestination = cacheDir,
            prompt = style,
            leftScale = scaleRatio.left,
            rightScale = scaleRatio.right,
            upScale = scaleRatio.up,
            downScale = scaleRatio.down
        )

        val successCallback: (File) -> Unit = { resultFile ->
            val timeTaken = startTime.elapsedNow()
            settings.trackGenerateDuration(timeTaken)
            settings.trackGenerateImage(true)
            onSuccess(resultFile)
        }
        // The message is ignored. The failure flag is true only for code 1000, and every other
        // code logs false. Duration is logged only on success.
        val failureCallback: (Int, String) -> Unit = { errorCode, _ ->
            val isNetworkError = errorCode == 1000

            settings.trackGenerateImage(false)
            settings.trackGenerateFail(isNetworkError)

            onFailure()
        }

        // run returns when this call returns. Whether the callbacks have fired by then depends on
        // the repository.
        repository.generateOutPainting(request, successCallback, failureCallback)
    }
}
