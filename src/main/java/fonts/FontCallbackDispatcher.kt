package fonts

import android.os.Handler
import fontloading.TypefaceLoader

/**
 * Posts the result of a font request to the callback on the given handler.
 */
 class FontCallbackDispatcher
 constructor(
    callback: TypefaceLoader.CallbackAdapter, private val handler: Handler) {
    val callback: kotlin.jvm.internal.l_2 = callback

    // Delivery is always posted to the handler, never made inline on the calling thread.
    fun dispatchResult(result: FontResults.FontResult) {
        val code = result.resultCode
        // Code 0 carries the typeface; any other code is passed on as the failure.
        if (code == 0) {
            handler.post(TypefaceResultRunnable(callback, result.typeface))
        } else {
            handler.post(FontErrorRunnable(callback, code))
        }
    }


}
