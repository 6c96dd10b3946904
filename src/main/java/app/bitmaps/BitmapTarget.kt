package app.bitmaps

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import imageload.LoadTarget
import imagetransition.TransitionEffect

/**
 * Forwards load results to the three lambdas, ignoring the error and placeholder drawables and the
 * transition.
 */
class BitmapTarget(
    val onLoaded: (Bitmap) -> Unit,
    val onFailed: () -> Unit,
    val onPlaceholder: () -> Unit
) : LoadTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: TransitionEffect<in Bitmap>?) {
        onLoaded(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        onFailed()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        onPlaceholder()
    }
}
