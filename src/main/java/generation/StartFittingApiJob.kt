/*
 * Runs one fitting request for a chosen style. It saves the style thumbnail to a local file and
 * asks the service hub to combine that file with the person image at sessionId. Then it logs the
 * outcome and reports completion to the view model. On success, the returned path is written into
 * the view model's mutableState as outputPath, which the screen can read. The early return and the
 * normal end both call logGenerateResult and then onCallApiGenComplete once.
 */
package generation

import app.logging.Logger
import app.network.response.ApiResult
import kotlinx.coroutines.flow.update
import style.StyleItem
import app.config4.AppConfigHolder

internal class StartFittingApiJob(
    private val viewModel: VslGenerationViewModel,
    private val styleData: StyleItem,
    private val sessionId: String,
) {
    suspend fun run() {
        // Stays "none" on success and on the early cache failure, so only service errors report a
        // reason.
        var failedReason = "none"
        var status: String
        var isSuccess = false
        // The thumbnail is cached under a name built from the current time in milliseconds. A null
        // result stops the job before any service call, and this failure is logged.
        val clothImagePath: String =
            viewModel.fileRepository.saveImageToLocalFile(styleData.thumbnailUrl,
                "${System.currentTimeMillis()}.jpg")
                ?: run {
                    status = "failed"
                    Logger.error("VslFitting Call api failed because cloth cache path is null")
                    VslGenerationViewModel.logGenerateResult(
                        styleData, status, failedReason = "none"
                    )
                    viewModel.onCallApiGenComplete(isSuccess = false)
                    return
                }

        // Runs before the request when the stored API key is empty.
        if (AppConfigHolder.container.getDatabase().getApiKey().isEmpty()) {
            AppConfigHolder.container.getFeatureManager().clearTempFiles()
        }

        viewModel.aiServiceRepository.generateFittingImage(
            personImagePath = sessionId,
            clothImagePath = clothImagePath,
            clothType = styleData.clothType
        ).let { result ->
            when (result) {
                is ApiResult.Error -> {
                    // An error code of 9999 is logged as "no_define". Any other error code becomes
                    // "server_not_responding".
                    failedReason =
                        if (result.code == 9999) "no_define" else "server_not_responding"
                    Logger.error("VslFitting Call api failed ${result.error.message}")
                }

                is ApiResult.Success -> {
                    val generateImagePath = result.data?.path
                    isSuccess = true
                    // A success whose data or path is null still counts as success, but it stores
                    // a null outputPath.
                    viewModel.mutableState.update { it.copy(outputPath = generateImagePath) }
                }
            }
        }

        status = if (isSuccess) "success" else "failed"
        VslGenerationViewModel.logGenerateResult(
            styleData, status = status, failedReason = failedReason
        )
        viewModel.onCallApiGenComplete(isSuccess = isSuccess)
    }
}
