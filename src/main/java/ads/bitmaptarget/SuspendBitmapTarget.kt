/*
 * Glide target for callers that expect a non-null Bitmap: success resumes the continuation with
 * the bitmap, and failure resumes it with an exception instead of null.
 */
package ads.bitmaptarget

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class SuspendBitmapTarget(private val continuation: Continuation<Bitmap>) :
    CustomTarget<Bitmap> () {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>? ) {
        continuation.resume(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // The JVM CancellationException is the type kotlinx.coroutines treats as cancellation, so
        // the suspended caller sees a failed load as cancellation, not as an ordinary error.
        continuation.resumeWith(Result.failure(CancellationException("Image load failed")))
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
