/*
 * Updates one bound photo row each time the selected photo changes. The row is marked selected
 * when its photo's id equals the selected photo's id, and unselected otherwise.
 */
package app.photopicker

import android.view.View
import app.gallery.Photo
import app.databinding.PhotoItemBinding

internal class PhotoSelectionUpdater(

    private val photo: Photo,
    private val binding: PhotoItemBinding,
    private val adapter: PhotoAdapter

) : Function1<Photo, Unit> {

    override fun invoke(selectedPhoto: Photo) {
        adapter.run {

            val selectedId = selectedPhoto.id
            val boundId = photo.id
            val photoBinding = binding
            val isSelected = boundId == selectedId
            val selectedView = photoBinding.viewSelected
            val checkBox = photoBinding.rbSelect

            if (isSelected) {
                checkBox.background = selectedBackground
                selectedView.visibility = View.VISIBLE
            } else {
                checkBox.background = unselectedBackground
                // INVISIBLE rather than GONE keeps the overlay's space in the layout, so toggling
                // selection does not change the row's layout.
                selectedView.visibility = View.INVISIBLE
            }
        }
    }
}
