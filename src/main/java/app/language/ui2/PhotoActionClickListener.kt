package app.language.ui2

import android.view.View
import app.gallery.Photo
import app.photopicker.PhotoAdapter

/** Taps on a photo of the fitting picker (kind 2): it becomes the selection and is reported. */
internal class ActionClickListener(private val kind: Int, private val photo: Photo, private val adapter: PhotoAdapter) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 2) return
        adapter.selectedPhotoLiveData.value = photo
        adapter.nativeClickListener?.invoke(photo)
    }
}
