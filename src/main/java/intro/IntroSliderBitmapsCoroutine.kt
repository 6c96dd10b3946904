/*
 * Stores the pair in the slider view's bitmapOrigin and bitmapAI, then flags and requests a
 * relayout.
 */
package intro

import android.graphics.Bitmap
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity

suspend fun IntroToolsActivity.introSliderBitmapsCoroutine(value: Pair<Bitmap, Bitmap>) {
    binding.sliderView.apply {
        bitmapOrigin = value.first
        bitmapAI = value.second
        needsLayout = true
        requestLayout()
    }
}
