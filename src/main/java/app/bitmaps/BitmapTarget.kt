/*
 * Adapts a Glide CustomTarget to three plain callbacks: a loaded Bitmap goes to onLoaded, a
 * failure calls onFailed and clearing calls onPlaceholder, with the Drawables and transition
 * dropped.
 */
package app.bitmaps

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget as LoadTarget
import com.bumptech.glide.request.transition.Transition as TransitionEffect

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

    /**
     * Glide calls this when the request is cleared, after which a Bitmap passed to onLoaded should
     * no longer be used.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        onPlaceholder()
    }
}
