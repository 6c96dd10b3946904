/*
 * Watches the view model's file flow and, on each emission, waits 500 ms and dismisses the ad
 * helper if it is added. When the file is non-null, it also shows the result image and loads the
 * output bitmap into it asynchronously.
 */
package expand.result.callbacks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bitmaps.BitmapHelper
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun ExpandResultActivity.initObserverCoroutine() {
    lifecycleScope.launch {
        // Collection runs only while the activity is STARTED, is cancelled on stop, and restarts
        // with a fresh collect on each return to STARTED.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.fileFlow.onEach { file ->
                kotlinx.coroutines.delay(500L)
                if (adHelper != null && adHelper!!.isAdded) {
                    adHelper?.dismiss()
                }
                if (file != null) {
                    binding.imgResult.visibility = View.VISIBLE
                    val path = viewModel.outputPath
                    // outputPath must be non-null whenever a non-null file arrives, or the !!
                    // throws.
                    BitmapHelper.loadBitmapAsync(this@initObserverCoroutine,path!!, SetOriginBitmapCallback(this@initObserverCoroutine))
                }
            }.collect()
        }
    }
}
