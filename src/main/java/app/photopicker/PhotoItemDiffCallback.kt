/*
 * Tells AsyncListDiffer how entries match. Two entries are the same item only when they are equal,
 * and have the same contents when both are camera tiles, both are add tiles, or both are photos
 * with equal ids.
 */
package app.photopicker

import androidx.recyclerview.widget.DiffUtil

internal class PhotoItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        if (oldItem is CameraItem && newItem is CameraItem) {
            return true
        }

        if (oldItem is AddItem && newItem is AddItem) {
            return true
        }

        if (oldItem is PhotoItem && newItem is PhotoItem) {
            if (oldItem.photo.id == newItem.photo.id) {
                return true
            }
        }

        return false
    }
}
