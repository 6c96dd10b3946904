/*
 * Feeds each photo list emitted by the view model into the activity's photo list.
 */
package app.photopicker.photo

import com.elrino.photopicker.ui.photo.PickPhotoActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun PickPhotoActivity.collectPhotoData() {
    // collectLatest cancels an unfinished block when a newer list arrives.
    viewModel.photos.collectLatest { updatePhotoList(it) }
}
