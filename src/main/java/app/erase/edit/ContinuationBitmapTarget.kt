/*
 * Turns one Glide bitmap load into a single coroutine result: the continuation resumes with the
 * bitmap on success or with null on failure, never both.
 */
package app.erase.edit

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationBitmapTarget(private val continuation: Continuation<Bitmap?>) : CustomTarget<Bitmap>() {
    // Glide starts a failed load again when the screen starts again; only the first answer resumes.
    private var resumed = false

    /**
     * Nothing to release on clear, because this target keeps no reference to the bitmap it handed
     * on.
     */
    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (resumed) return
        resumed = true
        continuation.resume(null)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resumed) return
        resumed = true
        continuation.resume(resource)
    }
}
