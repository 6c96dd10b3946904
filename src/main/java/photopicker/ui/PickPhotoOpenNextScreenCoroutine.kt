/*
 * Sends the selected photo's path to the host activity, and uses the shared mutex and flag so only
 * one call runs at a time.
 */
package photopicker.ui

import photopicker.listener.PickPhotoCallBack

suspend fun PickPhotoFragment.openNextScreenCoroutine() {
    // Skip when another navigation already holds the lock
    if (!mutex.tryLock(null)) return
    try {
        if (resultListenerAttached) return
        resultListenerAttached = true
        val photoAdapter = this.photoAdapter
        val selected = photoAdapter.selectedPhotoLiveData.value
        val source = if (selected != null && selected.isSample) {
            "IMAGE_FROM_SAMPLE"
        } else {
            "IMAGE_FROM_GALLERY"
        }
        // Stops once the fragment is removed, so requireContext and activity are not used while
        // detached.
        if (!(isAdded && !isDetached)) return
        if (source != "IMAGE_FROM_SAMPLE") {
            // With nothing selected, the path sent is null.
            val path = selected?.picturePath
            (activity as PickPhotoCallBack).onPhotoPicked(path, source)
        } else {
            val samplePath = viewModel.getSamplePhotoPath(requireContext())
            (activity as PickPhotoCallBack).onPhotoPicked(samplePath, source)
        }
    } finally {
        mutex.unlock(null)
        resultListenerAttached = false
    }
}
