/*
 * Reads device images from MediaStore for the picker and copies bundled asset photos into app
 * storage. getPhotos streams paged results from GetImagesInFolder, 50 per page, and maps each
 * image to SampleImageData. getAllFolders runs its own cursor query with the same selection and
 * MIME filter held by imageQuery. The sample files exist under sampleDirectory only after
 * prepareSamples has run.
 */
package app.photopicker.data

import android.app.Application
import android.provider.MediaStore
import app.gallery.ImageFolder
import app.gallery.SampleImageData
import app.photopicker.repository.PhotoRepository
import app.photopicker2.GetImagesInFolder
import app.photopicker2.ImageQuery
import imagepicker.ImagePickerConfig
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** MediaStore behind the picker, plus the bundled sample photo copied out of the assets. */
class PhotoDataSource(private val app: Application) : PhotoRepository {

    /**
     * The selection and MIME arguments come from the picker config. Both the paged photo load and
     * the folder query reuse them.
     */
    private val imageQuery = ImageQuery(app, ImagePickerConfig(app).listMimeImage)

    /**
     * bucketId must be a numeric string or null. A non-numeric id makes toInt throw
     * NumberFormatException before any image is read.
     */
    override fun getPhotos(bucketId: String?): Flow<List<SampleImageData>> =
        flow { GetImagesInFolder(bucketId?.toInt(), imageQuery, 50)(this) }
            .map { images -> images.map { SampleImageData(it.id, it.uri, it.path, false) } }

    /** One folder per bucket, with the newest photo as its cover and the bucket's photo count. */
    override suspend fun getAllFolders(): List<ImageFolder> {
        // LinkedHashMap keeps buckets in the order they are first met. Rows arrive newest first,
        // so the first row of each bucket supplies its name and cover path.
        val folders = LinkedHashMap<String, ImageFolder>()
        app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
            ),
            imageQuery.selection,
            imageQuery.mineTypes,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                // A row with no bucket id is skipped and counts toward no folder.
                val bucketId = cursor.getString(idColumn) ?: continue
                val folder = folders.getOrPut(bucketId) {
                    ImageFolder(bucketId, cursor.getString(nameColumn), cursor.getString(dataColumn))
                }
                // Example: rows in buckets A, B, A give folder A a count of 2 and B a count of 1,
                // listed as A then B.
                folder.imagesCount++
            }
        }
        return folders.values.toList()
    }

    fun sampleDirectory(): File = File(app.filesDir, "sample")

    /** Copies each bundled sample out of the assets once, so it has a file path like any photo. */
    fun prepareSamples() {
        // mkdirs has no effect when the folder already exists.
        val dir = sampleDirectory().apply { mkdirs() }
        for (name in SAMPLES) {
            val file = File(dir, name)
            // A missing file has length 0, as does an empty one, so either is copied again. A
            // non-empty file is left as it is.
            if (file.length() > 0) continue
            app.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
    }

    companion object {
        /**
         * Asset names that prepareSamples copies, each to a file of the same name under
         * sampleDirectory.
         */
        val SAMPLES = listOf("sample_photo.webp")
    }
}
