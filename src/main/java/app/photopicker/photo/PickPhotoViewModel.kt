/*
 * Holds the picker's state: the folder list, the photo list for the current folder and a single
 * built-in sample photo. Writers such as loadAllFolders and the folder listener set the mutable
 * flows. The activity reads the read-only views. loadJob tracks the current photo load so a new
 * load can cancel the old one.
 */
package app.photopicker.photo

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.gallery.ImageFolder
import app.gallery.SampleImageData
import app.photopicker.data.PhotoDataSource
import app.photopicker.repository.PhotoRepository
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PickPhotoViewModel(
    photoDataSource: PhotoDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The data source is used through its PhotoRepository type.
     */
    val photoRepository: PhotoRepository = photoDataSource
    val folderState = MutableStateFlow<List<ImageFolder>>(emptyList())
    val folders: StateFlow<List<ImageFolder>> = folderState.asStateFlow()
    /**
     * Public and mutable, so a repository flow can collect straight into it.
     */
    val photosState = MutableStateFlow<List<SampleImageData>>(emptyList())
    val photos: StateFlow<List<SampleImageData>> = photosState.asStateFlow()

    /**
     * Set once in init; holds one entry with id -1 and isSamplePhoto set.
     */
    val samplePhotos: List<SampleImageData>
    /**
     * Shared with PickPhotoFolderListener, which cancels and replaces it on each new folder pick.
     */
    var loadJob: Job? = null

    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application: Application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY])
                val savedStateHandle = extras.createSavedStateHandle()
                return PickPhotoViewModel(
                    PhotoDataSource(application),
                    savedStateHandle,
                ) as T
            }
        }
    }

    init {
        // Called before the sample directory path is read below.
        photoDataSource.prepareSamples()
        val samplePath = File(photoDataSource.sampleDirectory(), "sample_photo.webp").path
        samplePhotos = listOf(
            SampleImageData(
                id = -1L,
                uri = Uri.parse(samplePath),
                path = samplePath,
                isSamplePhoto = true
            )
        )
    }

    override fun onCleared() {
        // Nulling the field drops the job reference along with cancelling it.
        loadJob?.cancel()
        loadJob = null
    }
}
