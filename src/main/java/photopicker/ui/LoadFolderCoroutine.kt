/*
 * Scans the device image store on the IO dispatcher and publishes one summary per bucket into
 * foldersFlow. Rows arrive newest first, so the first row seen for a bucket supplies its path.
 * Each later row for that bucket only adds one to its count, and the counts are written onto the
 * summaries after the scan ends.
 */
package photopicker.ui

import android.content.ContentResolver
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.gallery.ImageFolderSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun PickPhotoViewModel.loadFolder() {
    viewModelScope.launch(Dispatchers.IO) {
        val condition = imageQuery
        val folders = mutableListOf<ImageFolderSummary>()
        val projection = arrayOf(
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
        val resolver: ContentResolver = condition.context.contentResolver
        // Newest first, so each bucket keeps the path of its newest image. mineTypes fill the
        // placeholders in condition.selection.
        val cursor = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            "${MediaStore.Images.Media.SIZE} > 0 AND ${condition.selection}",
            condition.mineTypes,
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )
        // Number of images found per bucket id
        val counts = mutableMapOf<Int, Int>()
        // A null cursor skips the loop, so an empty list is still published.
        cursor?.use {
            val bucketId = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val data = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            val bucketDisplayName = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            while (it.moveToNext()) {
                val path = if (it.isNull(data)) null else it.getString(data)
                val folderId = if (it.isNull(bucketId)) null else it.getInt(bucketId)
                val bucketName = if (it.isNull(bucketDisplayName)) null else it.getString(bucketDisplayName)
                // Rows without a path or bucket id are neither listed nor counted, but a null
                // display name is kept. For example, rows A, B, A give folders [A, B] with counts
                // A=2 and B=1.
                if (path != null && folderId != null) {
                    // The counts map also acts as the seen-set: a bucket gets its summary only
                    // before its first count is recorded.
                    if (counts.containsKey(folderId).not()) {
                        folders.add(ImageFolderSummary(folderId, bucketName, path))
                    }
                    val count = counts[folderId] ?: 0
                    counts[folderId] = count + 1
                }
            }
        }
        // The lambda sets imagesCount on each summary in place and returns that same object, so
        // result holds the summaries built in the loop.
        val result = folders.map { description ->
            description.imagesCount = counts[description.bucketId] ?: 0
            description
        }
        foldersFlow.update { result }
    }
}
