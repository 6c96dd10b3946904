/*
 * Toggle handler that sets the fragment's progress indicator to the opposite of the folder list's
 * current visibility.
 */
package photopicker.ui

import android.view.View
import app.databinding.FolderItemBinding

class FolderPanelToggleListener(
    private val fragment: PickPhotoFragment,
    private val binding: FolderItemBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        val rcv = binding.rcvListFolder
        // Any state other than VISIBLE, including INVISIBLE and GONE, makes progress visible.
        fragment.setProgressVisible(!(rcv.visibility == View.VISIBLE))
    }
}
