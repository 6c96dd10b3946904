package picker

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** MediaStore's images for the tests: rows added by the test, queried like the media provider (bucket, newest first). */
class TestMediaStore : ContentProvider() {
    class Row(val id: Long, val path: String, val bucketId: Int, val bucketName: String)

    val rows = mutableListOf<Row>()

    /** Writes a small image file and lists it in a folder (bucket); the newest comes first. */
    fun addImage(context: Context, folder: String, bucketId: Int, name: String): String {
        val file = File(context.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        rows.add(0, Row(100L + rows.size, file.path, bucketId, folder))
        return file.path
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val bucket = if (selection?.startsWith("${MediaStore.Images.Media.BUCKET_ID} = ?") == true) args!![0] else null
        val columns = projection ?: arrayOf(MediaStore.Images.Media._ID)
        return MatrixCursor(columns).apply {
            rows.filter { bucket == null || it.bucketId.toString() == bucket }.forEach { row ->
                addRow(columns.map {
                    when (it) {
                        MediaStore.Images.Media._ID -> row.id
                        MediaStore.Images.Media.DATA -> row.path
                        MediaStore.Images.Media.BUCKET_ID -> row.bucketId
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME -> row.bucketName
                        else -> null
                    }
                })
            }
        }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    }
}

/** Runs the main looper (and lets the IO threads work) until done holds. */
fun waitFor(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(5)
    }
    assertTrue("waited for $what", done())
}

/** The row at an adapter position, laid out as on a 1080 x 1920 screen. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
