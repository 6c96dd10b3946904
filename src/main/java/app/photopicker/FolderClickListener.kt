/*
 * Hides the fragment's progress indicator on every tap. Only when this row's position differs from
 * selectedIndex does it show the folder name in the header and load that folder's photos by
 * bucketId. The position then becomes selectedIndex, so a repeat tap reloads nothing.
 */
package app.photopicker

import android.view.View
import app.gallery.ImageFolderSummary
import photopicker.ui.PickPhotoFragment

internal class FolderClickListener(
    private val adapter: FolderAdapter,
    private val position: Int,
    private val folder: ImageFolderSummary
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentIndex = adapter.selectedIndex
        val newIndex = position

        val isPositionChanged = currentIndex != newIndex

        val fragment = adapter.owner

        fragment.setProgressVisible(false)

        if (isPositionChanged) {
            fragment.binding?.tvFolderName?.text = folder.bucketName
            fragment.loadPhotosForFolder(folder.bucketId)
        }

        adapter.selectedIndex = newIndex
    }
}
