/*
 * Shows the given bitmap in the activity's background image view.
 */
package intro

import android.graphics.Bitmap
import com.elrino.glorci.ui.screen.intro.IntroToolsActivity

suspend fun IntroToolsActivity.introBackgroundBitmapCoroutine(value: Bitmap) {
    binding.backgroundView.setImageBitmap(value)
}
