/*
 * Mirrors the folder list from the view model into the folder adapter, resets the header text and
 * computes the total image count.
 */
package app.photopicker.photo

import com.elrino.photopicker.ui.photo.PickPhotoActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PickPhotoActivity.collectPhotoFolderData() {
    viewModel.folders.collectLatest { folders ->
        if (folders.isEmpty()) return@collectLatest
        binding.folderNameText.setText(R.string.pick_photo_all_folder)
        adapterFolder.folders.apply { clear(); addAll(folders) }
        // Adds up every folder's imagesCount; for example, folders holding 3 and 5 images give 8.
        adapterFolder.totalCount =
            adapterFolder.folders.fold(0) { acc, f -> acc + f.imagesCount }
        adapterFolder.notifyDataSetChanged()
    }
}
