/*
 * Builds a flow from the view model and photo id, and collects it into this fragment's
 * PhotoFlowCollector.
 */
package photopicker.ui

import app.photopicker.PhotoFlowCollector
import kotlinx.coroutines.flow.flow

suspend fun PickPhotoFragment.queryPhotoById(photoId: Int?) {
    flow(LoadPhotoByIdFolderCoroutine(viewModel, photoId))
        .collect(PhotoFlowCollector(this))
}
