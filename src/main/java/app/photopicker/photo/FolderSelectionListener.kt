/*
 * Reacts to folder picks in the folder list. Every pick hides the list, and a repeat pick of the
 * current folder stops there. A new pick clears the shown photos, cancels any running load and
 * starts a new one in the view model's scope. That load streams the repository's photos into
 * photosState, which collectPhotoData then pushes to the adapter.
 */
package app.photopicker.photo

import androidx.lifecycle.viewModelScope
import app.gallery.ImageFolder
import com.elrino.photopicker.ui.photo.PickPhotoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import photopicker.FolderAdapter

internal class PickPhotoFolderListener(
    private val activity: PickPhotoActivity,
) : FolderAdapter.FolderSelectionListener {
    override fun onFolderSelected(folder: ImageFolder, alreadySelected: Boolean) {
        // Runs before the early return, so the list closes even on a repeat pick.
        activity.setFolderListVisible(false)
        if (alreadySelected) return
        activity.adapterPhoto.photos.clear()
        activity.binding.folderNameText.setText(folder.bucketName)
        val viewModel = activity.viewModel
        // Cancelling first stops an older folder's stream from writing into photosState after the
        // new one starts.
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch {
            // MutableStateFlow is a FlowCollector, so each emitted list replaces its value; the
            // repository work runs on IO.
            viewModel.photoRepository.getPhotos(folder.bucketId)
                .flowOn(Dispatchers.IO)
                .collect(viewModel.photosState)
        }
    }

    override fun onAllFolderSelected(folderName: String, alreadySelected: Boolean) {
        activity.setFolderListVisible(false)
        if (alreadySelected) return
        activity.adapterPhoto.photos.clear()
        val viewModel = activity.viewModel
        viewModel.loadJob?.cancel()
        viewModel.loadJob = viewModel.viewModelScope.launch {
            // Passes null in place of a bucket id; the title is set after the job launches.
            viewModel.photoRepository.getPhotos(null)
                .flowOn(Dispatchers.IO)
                .collect(viewModel.photosState)
        }
        activity.binding.folderNameText.setText(folderName)
    }
}
