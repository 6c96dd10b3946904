/*
 * Keeps the edit screen's state in one MutableStateFlow of BeautyState and runs try-on requests
 * from it. At construction it copies the style list and the saved original image path into that
 * state. It also resets the daily generate counter when the stored day string changes.
 * changeFittingStyle sets Loading, then on the IO dispatcher checks the network, saves the style
 * thumbnail locally and calls requestFitting. It writes the result path, status and failure count
 * back while logging generate events. saveGeneratedImage later turns displayImagePath into a saved
 * PNG.
 */
package com.elrino.fitting.ui.edit

import android.graphics.BitmapFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiConfig
import app.analytics4.EventLogger
import app.analytics4.EventTimer
import app.config4.AppConfigHolder
import app.fitting.FittingAdLoader
import app.fitting.ImageSaveTask
import app.fitting.VslFittingBitmapUtil as FittingBitmapUtil
import app.fitting.edit.BeautyState
import app.logging.Logger
import app.network.response.ApiResult
import repository.CacheRepository as FileRepository
import repository.StyleRepository
import app.service.ServiceHub
import network.NetworkChecker
import style.StyleItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VslEditFittingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val styleRepository: StyleRepository,
    private val aiServiceRepository: ServiceHub,
    private val fileRepository: FileRepository,
    val preferences: ApiConfig,
    val rewardUtils: FittingAdLoader,
) : ViewModel() {
    val uiState = MutableStateFlow(BeautyState())
    /**
     * Returns the same flow object as uiState, not a copy.
     */
    val mutableUiState get() = uiState
    /**
     * Read-only view for collectors. Writes still go through uiState.update.
     */
    val uiStateFlow = uiState.asStateFlow()
    var style: StyleItem? = null
    /**
     * Defaults to true. saveGeneratedImage draws the logo only while this is true, and decodes the
     * raw file when it is false.
     */
    var initialized: Boolean = true

    init {
        styleRepository.observeStyles()
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { list ->
                uiState.update {
                    // toList() copies the emitted list before it is stored in the state.
                    it.copy(styleCategories = list.toList())
                }
            }.launchIn(viewModelScope)
        // Reads the same key that updateClothPath writes, so a new cloth path also becomes
        // originalImagePath through this collector.
        savedStateHandle.getStateFlow<String?>("path_image_origin", null)
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { path ->
                uiState.update { it.copy(originalImagePath = path) }
            }.launchIn(viewModelScope)

        // The daily counter is reset when the stored day differs from today
        val calendar = Calendar.getInstance()
        // Builds a day/month/year key. MONTH counts from 0, so the + 1 makes January read as 1.
        val userId =
            "${calendar.get(Calendar.DAY_OF_MONTH)}/${calendar.get(Calendar.MONTH) + 1}/${
                calendar.get(
                    Calendar.YEAR
                )
            }"
        val config = rewardUtils.fittingPref
        if (config.getUserId() != userId) {
            config.setUserId(userId)
            // Only the count is zeroed. A second run on the same day finds a matching key and
            // keeps the stored count.
            config.setGenerateCount(0)
        }
    }

    /**
     * The repository's save folder is removed only when the ViewModel is cleared, not after each
     * generation.
     */
    override fun onCleared() {
        fileRepository.deleteFileSaveFolder()
    }

    suspend fun requestFitting(
        originalPath: String,
        clothPath: String,
        clothType: String
    ): ApiResult<File, Throwable> {
        // Temp files are cleared only when the API key is empty, and the request runs in both
        // cases.
        if (preferences.getApiKey().isEmpty()) {
            AppConfigHolder.container.getFeatureManager().clearTempFiles()
        }
        return aiServiceRepository.generateFittingImage(originalPath, clothPath, clothType)
    }

    private fun logGenerateEvent(styleItem: StyleItem) {
        EventLogger.logEvent(
            "generate",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("option", styleItem.categoryId),
            Pair("style", styleItem.name.lowercase()),
            Pair("time_to_action", EventTimer.instance.elapsedSince("generate"))
        )
    }

    /**
     * Normalises the reason before logging. For example, "Server Busy" becomes "server_busy".
     */
    private fun logGenerateResultEvent(styleItem: StyleItem, status: String, failedReason: String) {
        EventLogger.logEvent(
            "generate_result",
            Pair("feature_name", "fitting"),
            Pair("sdk_version", "1.0.0"),
            Pair("option", styleItem.categoryId),
            Pair("style", styleItem.name.lowercase()),
            Pair("status", status),
            Pair(
                "time_to_action",
                EventTimer.instance.elapsedSince("generate_result")
            ),
            Pair("failed_reason", failedReason.replace(" ", "_").lowercase())
        )
    }

    fun changeFittingStyle(
        context: VslEditFittingsActivity,
        styleItem: StyleItem,
        releaseButtonOnError: Boolean
    ) {
        // Loading is set on the caller's thread before the coroutine starts, so the UI sees it at
        // once.
        updateStatus(UiState.Loading)
        // Starts the result timer. On the no-network path, time_to_action is measured from here.
        EventTimer.instance.markStart("generate_result")
        viewModelScope.launch(Dispatchers.IO) {
            // Without a connection, the status becomes an error and both events are logged, but
            // generateFailureCount is not increased.
            if (!NetworkChecker.isConnected(context)) {
                updateStatus(UiState.Error("unknown_error_message"))
                logGenerateEvent(styleItem)
                logGenerateResultEvent(styleItem, "failed", "no_internet_connection")
                return@launch
            }
            // The millisecond timestamp gives each thumbnail copy its own file name. A null result
            // means the local save failed.
            val clothPath = fileRepository.saveImageToLocalFile(
                styleItem.thumbnailUrl,
                "${System.currentTimeMillis()}.jpg"
            )
            if (clothPath != null) {
                logGenerateEvent(styleItem)
                // Restarts the timer after the local save, so a completed request reports only the
                // time of the API call.
                EventTimer.instance.markStart("generate_result")
                val resultFile = requestFitting(
                    uiState.value.originalImagePath,
                    clothPath,
                    styleItem.clothType
                )
                // Defaults used by the final log. The success branch overwrites them, and the
                // error branch sets only the reason.
                var status = "failed"
                var failedReason = "none"
                when (resultFile) {
                    is ApiResult.Success -> {
                        status = "success"
                        failedReason = "none"
                        // Marks the style as generated and clears isReported before the new image
                        // path is shown.
                        selectStyle(styleItem)
                        uiState.update {
                            // A null file in the result gives an empty path, which
                            // saveGeneratedImage treats as having nothing to save.
                            it.copy(displayImagePath = resultFile.data?.path.orEmpty())
                        }
                        updateStatus(UiState.Success(true))

                        // Called only after a successful request.
                        preferences.reset()
                    }

                    is ApiResult.Error -> {
                        Logger.logDebug("Failed to call fitting api: ${resultFile.error.message}")
                        uiState.update {
                            it.copy(
                                status = UiState.Error(resultFile.error.message),
                                generateFailureCount = it.generateFailureCount + 1
                            )
                        }
                        // Clears generatedStyle only when the caller asks for it. The error status
                        // and failure count are set either way.
                        if (releaseButtonOnError) {
                            resetState()
                        }
                        // Error code 9999 is logged as "no_define". Every other code is logged as
                        // "server_not_responding".
                        if (resultFile.code == 9999) {
                            failedReason = "no_define"
                        } else {
                            failedReason = "server_not_responding"
                        }
                    }
                }
                // Logged once per request, after either branch.
                logGenerateResultEvent(styleItem, status, failedReason)
            } else {
                // On this path the generate event is not logged, only generate_result with
                // local_file_error.
                Logger.logDebug("Failed to call fitting api: Cloth path is null")
                logGenerateResultEvent(styleItem, "failed", "local_file_error")
                uiState.update {
                    it.copy(
                        status = UiState.Error("Cloth path is null"),
                        generateFailureCount = it.generateFailureCount + 1
                    )
                }
                if (releaseButtonOnError) {
                    resetState()
                }
            }
        }
    }

    /**
     * Returns null when there is no display path or the file is missing. Otherwise it returns
     * whatever ImageSaveTask.save() gives back.
     */
    suspend fun saveGeneratedImage(activity: VslEditFittingsActivity, index: Int): Any? {
        val path = uiState.value.displayImagePath
        if (path.isEmpty() || !File(path).exists()) return null

        val defaultBitmap =
            FittingBitmapUtil.loadBitmapFromFile(activity, path, index)
        // The bitmap is loaded with index on the caller's dispatcher before this choice. When
        // initialized is false, that bitmap is not used and the file is decoded again.
        val finalBitmap = if (!initialized) {
            BitmapFactory.decodeFile(File(path).absolutePath)
        } else
            FittingBitmapUtil.drawLogoOnBitmap(activity, defaultBitmap)
        // Locale.US keeps the timestamp digits ASCII. The millisecond part separates saves made
        // within the same second.
        val fileName = "${
            SimpleDateFormat(
                "yyyy-MM-dd-HH-mm-ss-SSS",
                Locale.US
            ).format(System.currentTimeMillis())
        }.png"
        // Only the write itself is moved to the IO dispatcher.
        return withContext(Dispatchers.IO) {
            ImageSaveTask(fileName, finalBitmap!!).save()
        }
    }

    /**
     * Both parts read preferences. For example, a count of 3 with a maximum of 3 gives true, and a
     * count of 2 gives false.
     */
    fun hasRewardAvailable(): Boolean {
        // True when rewarded ads are on and today's free generations are used up.
        return preferences.isLoggingEnabled() && preferences.getGenerateCount() >= preferences.getMaxGenerateCount()
    }

    /**
     * Also stores the path under path_image_origin, so the init collector copies it into
     * originalImagePath.
     */
    fun updateClothPath(path: String) {
        Logger.logDebug("VslFitting path change $path")
        uiState.update {
            it.copy(displayImagePath = path)
        }
        savedStateHandle["path_image_origin"] =
            path
    }

    /**
     * Replaces only the status field and leaves the paths and counters as they are.
     */
    private fun updateStatus(status: UiState<Boolean>) {
        uiState.update {
            it.copy(status = status)
        }
    }

    /**
     * Clears only generatedStyle. The status and failure count stay as the error path set them.
     */
    private fun resetState() {
        uiState.update {
            it.copy(generatedStyle = null)
        }
    }

    /**
     * Accepts null. Every call also resets isReported, so each newly selected result starts
     * unreported.
     */
    fun selectStyle(styleItem: StyleItem?) {
        uiState.update {
            it.copy(
                generatedStyle = styleItem,
                reportState = it.reportState.copy(isReported = false)
            )
        }
    }
}
