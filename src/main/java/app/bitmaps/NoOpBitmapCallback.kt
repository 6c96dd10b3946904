/*
 * A Bitmap callback that ignores its argument, shared through instance.
 */
package app.bitmaps

import android.graphics.Bitmap

class NoOpBitmapCallback : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {}

    companion object {
        val instance = NoOpBitmapCallback()
    }
}
