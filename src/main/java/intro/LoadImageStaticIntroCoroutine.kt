/*
 * Builds the static intro background bitmap at the given size, then publishes it through
 * backgroundBitmapFlow.
 */
package intro

import android.content.Context
import com.elrino.glorci.ui.screen.intro.IntroViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun IntroViewModel.loadImageStaticIntroCoroutine(scope: CoroutineScope, size: Pair<Int, Int>, context: Context, assetName: Int) {
    val (width, height) = size
    val backgroundJob = scope.async { staticBackgroundBitmapCoroutine(context, assetName, width, height) }
    val bitmap = backgroundJob.await()
    // update replaces the held bitmap, so collectors of this state flow see only the newest one.
    backgroundBitmapFlow.update { bitmap }
}
