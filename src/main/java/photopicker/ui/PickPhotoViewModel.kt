package photopicker.ui

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.AndroidViewModel
import app.gallery.ImageDescriptor
import app.gallery.ImageFolderSummary
import app.gallery.Photo
import app.photopicker2.ImageQuery
import imagepicker.ImagePickerConfig
import java.io.File
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import photopicker.config.PhotoPickerConfig

/**
 * State of the fitting picker: pages of photos (isReset, page), folders, the sample photo and its
 * copy in the cache directory, which gives the sample a file path.
 */
class PickPhotoViewModel(application: Application) : AndroidViewModel(application) {

    val imageQuery = ImageQuery(application, ImagePickerConfig(application).listMimeImage)
    val loadItem = MutableStateFlow<Pair<Boolean, List<Photo>>?>(null)
    val foldersFlow = MutableStateFlow<List<ImageFolderSummary>>(emptyList())
    val selectedItems = mutableListOf<Photo>()

    /** The host's config; the fragment sets it before anything reads it. */
    lateinit var config: PhotoPickerConfig
    var isCacheLoaded = false
    var cacheJob: Deferred<Unit>? = null

    /** The sample photos: the config's sample drawable, if it names one. */
    val allFolders: StateFlow<List<Photo>> by lazy {
        MutableStateFlow(
            listOfNotNull((config.uiConfig.sampleImage as? ImageDescriptor.ResourceImage)?.let { Photo(1L, "", it.resId, true) })
        )
    }

    fun getCacheFile(context: Context) = File(context.cacheDir, "pick_photo_sample.jpg")

    /** Writes the sample drawable into the cache file. */
    fun loadCached(context: Context, file: File) {
        val image = config.uiConfig.sampleImage as? ImageDescriptor.ResourceImage ?: return
        BitmapFactory.decodeResource(context.resources, image.resId)?.let { bitmap ->
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        }
        isCacheLoaded = true
    }

    /** The photo the user picked last (one at a time). */
    fun updateSelectedItems(photo: Photo, selected: Boolean) {
        selectedItems.clear()
        if (selected) selectedItems.add(photo)
    }

    suspend fun getSamplePhotoPath(context: Context): String {
        cacheJob?.await()
        return getCacheFile(context).path
    }
}
