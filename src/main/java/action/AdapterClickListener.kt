package action

import android.view.View
import app.photopicker.PhotoAdapter

/** Taps on the fitting picker's tiles; kind 13 is the camera tile. */
internal class AdapterClickListener(private val adapter: PhotoAdapter, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 13) adapter.cameraAction?.invoke()
    }
}
