package app.photopicker.repository

import app.gallery.ImageFolder
import app.gallery.SampleImageData
import kotlinx.coroutines.flow.Flow

/** The device's photos, newest first, and their folders. */
interface PhotoRepository {
    /** Photos of one folder (a MediaStore bucket id), or of all folders for null. */
    fun getPhotos(bucketId: String?): Flow<List<SampleImageData>>

    suspend fun getAllFolders(): List<ImageFolder>
}
