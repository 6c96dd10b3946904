/*
 * A task posted to a Handler that hands a retrieved Typeface to the adapter's font callback, and
 * does nothing when that callback is null.
 */
package fonts

import android.graphics.Typeface
import fontloading.TypefaceLoader

 class TypefaceResultRunnable
 internal constructor(
    val callback: kotlin.jvm.internal.l_2, val typeface: Typeface
) : Runnable {
    override fun run() {
        (callback as TypefaceLoader.CallbackAdapter).fontCallback?.onTypefaceRetrieved(typeface)
    }
}
