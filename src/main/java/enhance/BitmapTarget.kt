/*
 * Turns a Glide bitmap load into a coroutine result. The first Glide callback resumes the
 * continuation, either with the bitmap or with a CancellationException, and any later callback is
 * ignored.
 */
package enhance

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BitmapTarget(private val continuation: Continuation<Bitmap>) : CustomTarget<Bitmap>() {
    /**
     * Set by whichever callback runs first. A continuation may be resumed only once, so a clear
     * that arrives after the resource is ready must not resume it again.
     */
    private var resumed = false

    override fun onLoadCleared(placeholder: Drawable?) {
        if (resumed) return
        resumed = true
        continuation.resumeWithException(CancellationException("Image load was cleared"))
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        if (resumed) return
        resumed = true
        // Clears and failures both surface as CancellationException, differing only in message.
        continuation.resumeWithException(CancellationException("Image load failed"))
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resumed) return
        resumed = true
        continuation.resume(resource)
    }
}
