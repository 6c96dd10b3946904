/*
 * Starts both view model collectors in the given scope.
 */
package app.photopicker.photo

import com.elrino.photopicker.ui.photo.PickPhotoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun PickPhotoActivity.observeData(scope: CoroutineScope) {
    // Each needs its own coroutine, because collecting a StateFlow never completes and would block
    // the other.
    scope.launch { collectPhotoFolderData() }
    scope.launch { collectPhotoData() }
}
