/*
 * Streams one folder's photos into photosState, suspending until the repository flow completes.
 */
package app.photopicker.photo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun PickPhotoViewModel.queryPhotosByFolder(folderId: String?) {
    photoRepository.getPhotos(folderId)
        .flowOn(Dispatchers.IO)
        .collect(photosState)
}
