/*
 * Click handler that links the fragment's progress indicator to the folder list's visibility.
 */
package photopicker.ui

import android.view.View
import app.databinding.FolderItemBinding

class FolderPanelClickListener(
    private val fragment: PickPhotoFragment,
    private val binding: FolderItemBinding
) : (View) -> Unit {
    override fun invoke(it: View) {
        val rcv = binding.rcvListFolder
        // A visible list hides progress, while an INVISIBLE or GONE list shows it.
        fragment.setProgressVisible(!(rcv.visibility == View.VISIBLE))
    }
}
