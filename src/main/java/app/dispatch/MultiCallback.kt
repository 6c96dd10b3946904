/*
 * Takes the media URIs from an activity result for the feedback screen and adds them as strings to
 * its image list. It shows the list if it was hidden, inserts the new items before the last entry,
 * and scrolls to the end. Kind 5 leaves the result unhandled.
 */
package app.dispatch

import android.database.Cursor
import android.net.Uri
import android.util.Log
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.OnSuccessListener
import com.cyrilix.control.dialog.rate_smile.FeedbackActivity
import androidx.activity.result.ActivityResultCallback

/** A single callback object; [kind] selects which behaviour each callback method runs. */
class MultiCallback(val target: Any, val kind: Int) :
    ActivityResultCallback<Any?>
{
    override fun onActivityResult(result: Any?) {
        // Every kind but 5 handles picked media URIs.
        if (kind != 5) {
            val activity = target as FeedbackActivity
            val list = result as List<Uri>
            if (!list.isEmpty()) {
                val media = list.map { it.toString() }.toMutableList()
                // 8 is View.GONE, so a hidden list is shown first.
                if (activity.binding.rvMedia.visibility == 8) {
                    activity.D(true)
                }
                val imageAdapter = activity.imageAdapter
                val items = imageAdapter.items
                // New items go before the last entry, so items must not be empty. With 3 items,
                // start is 2, and the last entry moves to index 2 plus the number of new URIs.
                val start = items.size - 1
                items.addAll(items.size - 1, media)
                imageAdapter.notifyItemRangeInserted(start, media.size)
                val recycler: RecyclerView = activity.binding.rvMedia
                val adapter = recycler.adapter
                recycler.scrollToPosition(if (adapter != null) adapter.itemCount - 1 else 0)
            } else {
                // An empty pick passes true to D only when entries other than the single last one
                // exist.
                activity.D(activity.imageAdapter.items.size != 1)
            }
            return
        }
    }
}
