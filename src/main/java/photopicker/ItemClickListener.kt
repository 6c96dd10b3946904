/*
 * Handles folder row taps for two adapter types chosen by mode, casting owner and viewHolder to
 * match. In both branches a row counts as reselected when its captured position equals the
 * adapter's current selection. The selection is updated only after acting, so that comparison sees
 * the previous value.
 */
package photopicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import photopicker.ui.PickPhotoFragment

// mode 0: the "all photos" row of FolderAdapter; any other mode: a row of app.photopicker.FolderAdapter
class ItemClickListener(
    val owner: RecyclerView.Adapter<*>,
    val position: Int,
    val viewHolder: RecyclerView.ViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> run {
                val adapter = owner as FolderAdapter
                val holder = viewHolder as FolderAdapter.FolderViewHolder
                val needReloadAll: Boolean = adapter.selectedPosition == position
                // The name passed on is whatever label FolderAdapter bound on row 0.
                val name = (holder.binding.nameText.text).toString()

                adapter.listener.onAllFolderSelected(
                    name,
                    needReloadAll
                )

                adapter.selectedPosition = position
            }
            else -> {
                val adapter = owner as app.photopicker.FolderAdapter
                val holder = viewHolder as app.photopicker.FolderViewHolder
                val needReloadAll: Boolean = adapter.selectedIndex == position
                val name = (holder.binding.tvFolderName.text).toString()

                val needReloadAll1: Boolean = needReloadAll
                val name1 = name
                val fragment = adapter.owner
                fragment.setProgressVisible(false)
                // A repeat tap only hides progress; a newly chosen row reloads photos through
                // loadPhotosForFolder(null) and puts the row's name in the fragment header.
                if (!needReloadAll1) {
                    fragment.loadPhotosForFolder(null)
                    fragment.binding?.tvFolderName?.text = name1
                }

                adapter.selectedIndex = position
            }
        }
    }
}
