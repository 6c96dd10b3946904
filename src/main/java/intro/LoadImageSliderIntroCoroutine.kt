/*
 * Builds both slider bitmaps concurrently in the given scope, then emits them to sliderBitmapsFlow
 * as one pair.
 */
package intro

import android.content.Context
import com.elrino.glorci.ui.screen.intro.IntroViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun IntroViewModel.loadImageSliderIntroCoroutine(scope: CoroutineScope, size: Pair<Int, Int>, context: Context, assetOrigin: Int, assetAI: Int) {
    val (screenWidth, screenHeight) = size
    val beforeJob = scope.async { sliderBeforeBitmapCoroutine(context, assetOrigin, screenWidth, screenHeight) }
    val afterJob = scope.async { sliderAfterBitmapCoroutine(context, assetAI, screenWidth, screenHeight) }

    // The first element comes from assetAI and the second from assetOrigin. If either job throws,
    // await rethrows and nothing is emitted.
    sliderBitmapsFlow.emit(afterJob.await() to beforeJob.await())
}
