/*
 * A task posted to a Handler that reports a failed font request's result code to the adapter's
 * callback, if that callback is set.
 */
package fonts

import fontloading.TypefaceLoader

  class FontErrorRunnable
 internal constructor(
    val callback: kotlin.jvm.internal.l_2, val resultCode: Int
) : Runnable {
    override fun run() {
        (callback as TypefaceLoader.CallbackAdapter).fontCallback?.onTypefaceRequestFailed(resultCode)
    }
}
