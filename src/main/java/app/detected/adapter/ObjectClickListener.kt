/*
 * Click handler for one detected-object row: unless locked, it flips the item's selection, redraws
 * that row, then reports the new state to onToggle.
 */
package app.detected.adapter

import android.view.View
import app.ui.shape.BitmapShape

class ObjectClickListener(
    private val locked: Boolean,
    private val adapter: DetectedObjectAdapter,
    private val item: BitmapShape,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!locked) {
            item.isSelected = !item.isSelected
            adapter.notifyItemChanged(position)
            adapter.onToggle(item, item.isSelected)
        }
    }
}
