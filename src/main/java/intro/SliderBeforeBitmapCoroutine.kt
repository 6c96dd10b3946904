/*
 * Delegates straight to createBitmap with the given id and size, without suspending.
 */
package intro

import android.content.Context
import com.elrino.glorci.ui.screen.intro.IntroViewModel

fun IntroViewModel.sliderBeforeBitmapCoroutine(context: Context, ai: Int, width: Int, height: Int) = createBitmap(context, ai, width, height)
