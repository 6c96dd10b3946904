/*
 * Reads image ids and file paths from MediaStore that match a MIME-type filter, optionally limited
 * to one bucket, with the newest first. It skips files that are missing or empty and sends the
 * results to a flow collector in batches of maxItems, followed by one final batch.
 */
package app.photopicker2

import android.net.Uri
import android.provider.MediaStore
import app.gallery.ImageData
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class GetImagesInFolder(
    private val bucketId:Int?,
    private val imageQuery:ImageQuery,
    private val maxItems:Int
) {
    suspend operator fun invoke(collector:FlowCollector<List<ImageData>>) {
        var images=mutableListOf<ImageData>()
        val projection=arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA);
        var selection:String
        var mimesArgs:Array<String>
        if(bucketId != null) {
            // The bucket placeholder comes first, so its argument leads: bucket 5 with types
            // [jpeg, png] gives args ["5", jpeg, png].
            selection="${MediaStore.Images.Media.BUCKET_ID} = ? AND "+imageQuery.selection
            mimesArgs=arrayOf(bucketId.toString())+imageQuery.mineTypes
        } else {
            selection=imageQuery.selection
            mimesArgs=imageQuery.mineTypes
        }
        imageQuery.context.getContentResolver().query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            mimesArgs,
            "${MediaStore.Images.ImageColumns.DATE_ADDED} DESC"
        )?.use { cursor ->
            val idColumn=cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            val dataColumn=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while(cursor.moveToNext()) {
                val path=cursor.getString(dataColumn);
                val file=File(path);
                // Rows whose file is gone or zero bytes long are dropped and do not count toward a
                // batch.
                if(!file.exists() || file.length() <= 0) continue;
                val id=cursor.getLong(idColumn);
                val uri=Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id");
                images.add(ImageData(id, uri, path));
                // A maxItems of zero or less never matches a size of 1 or more, so everything
                // arrives in the final emit.
                if(images.size == maxItems) {
                    // toList copies the batch so clearing afterwards does not empty what was
                    // emitted.
                    collector.emit(images.toList());
                    images.clear();
                }
            }
        }
        // Always emits the remainder: 25 images with maxItems 10 emit 10, 10, 5, and exactly 20
        // emit 10, 10 and an empty list.
        collector.emit(images.toList());
        images.clear();
    }
}
