/*
 * Reports a folder row tap, flagged as a repeat when position already equals selectedPosition,
 * then records position as selected.
 */
package photopicker

import android.view.View
import app.gallery.ImageFolder

class FolderItemClickListener (
    val adapter: FolderAdapter,
    val position: Int,
    val folder: ImageFolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val reselected = adapter.selectedPosition == position
        adapter.listener.onFolderSelected(folder, reselected)
        adapter.selectedPosition = position
    }
}
