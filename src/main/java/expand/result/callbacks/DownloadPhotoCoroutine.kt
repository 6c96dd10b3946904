/*
 * Schedules saving of the result photo: after a 500 ms pause on the activity's lifecycle scope, it
 * calls downloadCoroutine on an IO thread, passing the watermark flag and app package.
 */
package expand.result.callbacks

import androidx.lifecycle.lifecycleScope
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ExpandResultActivity.downloadPhotoCoroutine(path : String) {
    lifecycleScope.launch {
        kotlinx.coroutines.delay(500L)
        // This job runs in the view model's scope, not lifecycleScope, so once started it is not
        // cancelled along with the activity's scope.
        viewModel.coroutineScope.launch(Dispatchers.IO) {
            downloadCoroutine(
                viewModel,
                this@downloadPhotoCoroutine,
                path,
                !viewModel.isWatermarkRemoved,
                R.drawable.ic_watermark,
                "com.glorci.aiart.artgenerator.photoeditor",
                false
            )
        }
    }
}
