package enhance

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Bridges a Glide load into a suspended coroutine by resuming the continuation with the loaded
 * bitmap.
 */
class BitmapTarget(private val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing to do here.
    }

    /**
     * A continuation may be resumed only once, so a second call here would throw.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        continuation.resume(resource)
    }
}
