/*
 * Keeps the erase editor's state: the base bitmap, the objects and rects found in it, the
 * exportable result, and status LiveData the activity watches. requestDetectObject uploads the
 * image file on the IO dispatcher, turns the response into mask shapes, and crops them against the
 * base bitmap only if one has already been posted. Shared preferences decide whether a free
 * removal is left and which ad unit ids apply. The companion builds the view model and loads
 * picked photos through Glide.
 */
package app.erase.edit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.analytics.FirebaseEventTracker
import app.domain.MaskRepo as MaskShapeConverter
import app.network.ApiClient
import app.network.ApiServiceAIRepo
import app.prefs.SharedPref
import app.result.Either
import app.storage.MaskProcessor
import app.ui.shape.BitmapShape
import app.ui.shape.PathShape
import app.upload.ImageUploadReporter
import com.elrino.photopicker.model.GlorciDataPickPhoto
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.suspendCoroutine

class EraseEditViewModel(
    val objectDetector: ApiServiceAIRepo,
    maskProcessor: MaskProcessor,
    val savedState: SavedStateHandle,
    val analytics: FirebaseEventTracker
) : ImageUploadReporter(analytics) {

    /**
     * The MaskProcessor argument is held as MaskShapeConverter, the name MaskRepo is imported
     * under here, and it supplies toMaskShapes and cropMasks.
     */
    val maskProcessor: MaskShapeConverter = maskProcessor

    var imageFile: File? = null


    var pickedPhoto: GlorciDataPickPhoto? = null

    // The final result you can export from app
    var resultBitmap: Bitmap? = null

    /**
     * Public so that SuccessFlagCollector can reset isOpenReportScreen to null after a report
     * succeeds.
     */
    val mutableUiState = MutableStateFlow(ReportState())
    val uiState = mutableUiState.asStateFlow()

    // The base bitmap that detected objects are cropped from
    val _bitmapData = MutableLiveData<Bitmap>()
    val bitmapData: LiveData<Bitmap> = _bitmapData

    // The objects detected from above base bitmap
    val detectedObjects = arrayListOf<BitmapShape>()

    // The rects detected from above base object
    val detectedRects = arrayListOf<PathShape>()

    /**
     * Gets DETECT_OBJECT_LOADING first, then SUCCESS, FAIL or FAIL_BY_INTERNET from
     * requestDetectObject.
     */
    val detectStatus = MutableLiveData<String>()

    val _removeStatus = MutableLiveData<String>()
    val removeStatus: LiveData<String> = _removeStatus

    val downloadStatus = MutableLiveData<String>()
    var downloadedUri: Uri = Uri.EMPTY


    override fun onCleared() {
        super.onCleared()
        // Recycles the base bitmap and every cropped object bitmap, so none of them may be drawn
        // once the view model is cleared.
        bitmapData.value?.recycle()

        detectedObjects.forEach {
            it.bitmap?.recycle()
        }
    }

    fun isFreeRemoveAvailable(): Boolean {
        val freeTimesRemaining = SharedPref.getInstance().prefs.getInt(
            "current_remove_down_free_times",
            1
        )
        val isLimit = SharedPref.getInstance().prefs.getBoolean(
            "show_415_dow_o_reward",
            true
        )
        // The count defaults to 1 and the flag to true; a count of 0 with the flag true gives
        // false, and a count of 0 with the flag false gives true.
        return freeTimesRemaining > 0 || !isLimit
    }


    fun getAdUnitIds(): Pair<String, String> {
        val isHigh = SharedPref.getInstance().prefs.getBoolean(
            "show_415_dow_o_reward_high",
            true
        )
        val isNativeDownloadFull = SharedPref.getInstance().prefs.getBoolean(
            "show_415_dow_o_reward",
            true
        )
        // Both flags default to true; the first id is set only when both flags are on, and both
        // ids are empty when the reward flag is off.
        return when {
            isHigh && isNativeDownloadFull -> Pair(
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002"
            )
            !isHigh && isNativeDownloadFull -> Pair(
                "",
                "ca-app-pub-0000000000000000/0000000002"
            )
            else -> Pair("", "")
        }
    }

    fun requestDetectObject(imagePath: String?) {
        // Loading is posted on every call, even one with an empty path.
        detectStatus.postValue("DETECT_OBJECT_LOADING")

        if (imagePath.isNullOrEmpty()) {
            detectStatus.postValue("DETECT_OBJECT_FAIL")
        } else {
            // The upload and the mask work run on the IO dispatcher, so their results go out
            // through postValue.
            viewModelScope.launch(Dispatchers.IO) {
                when (val result = objectDetector.getSegmentObject(File(imagePath))) {
                    is Either.Left -> {
                        // 1000 marks a missing network connection (the Pair is code, message)
                        if (result.value.first == 1000) {
                            analytics.logEventParam("detach_object_fail", "upload_fail_status", "network")
                            detectStatus.postValue("DETECT_OBJECT_FAIL_BY_INTERNET")
                        } else {
                            analytics.logEventParam("detach_object_fail", "upload_fail_status", "service")
                            detectStatus.postValue("DETECT_OBJECT_FAIL")
                        }
                    }
                    is Either.Right -> {
                        // Splits the response into object masks and rect masks.
                        val (finalMaskList, rectMasks) = maskProcessor.toMaskShapes(result.value)

                        // Update detectedRects
                        detectedRects.clear()
                        detectedRects.addAll(rectMasks)

                        // Crop each mask against the base bitmap when it is loaded
                        detectedObjects.clear()
                        // If there is no base bitmap yet, the masks are stored uncropped.
                        detectedObjects.addAll(
                            bitmapData.value?.let {
                                maskProcessor.cropMasks(finalMaskList, it)
                            } ?: finalMaskList
                        )

                        detectStatus.postValue("DETECT_OBJECT_SUCCESS")
                    }
                }
            }
        }
    }


    companion object {
        val viewModelFactory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // SavedStateHandle comes from the creation extras, and the repo wraps
                // ApiClient.createService().
                EraseEditViewModel(
                    ApiServiceAIRepo(ApiClient.createService()),
                    MaskProcessor(),
                    this.createSavedStateHandle(),
                    FirebaseEventTracker()
                )
            }
        }


        /**
         * Suspends until Glide finishes. The memory cache is skipped, so the photo is decoded
         * again, and the continuation goes to PhotoBitmapTarget together with the context, view
         * model and photo.
         */
        suspend fun loadBitmap(context: Context, viewModel: EraseEditViewModel, photo: GlorciDataPickPhoto): Bitmap? =
            suspendCoroutine { continuation ->
                Glide.with(context)
                    .asBitmap()
                    .load(photo.imagePath)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .into(PhotoBitmapTarget(context, viewModel, photo, continuation))
            }
    }
}
