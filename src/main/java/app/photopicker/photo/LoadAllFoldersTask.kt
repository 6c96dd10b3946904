/*
 * Fetches every folder from the repository and publishes the list to folderState.
 */
package app.photopicker.photo

import kotlinx.coroutines.flow.update

internal suspend fun PickPhotoViewModel.loadAllFolders() {
    val folders = photoRepository.getAllFolders()
    folderState.update { folders }
}
