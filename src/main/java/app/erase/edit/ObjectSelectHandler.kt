/*
 * Applies a selection change from the object list to the matching shape in the erase view, then
 * shows or hides the overlay that disables removal.
 */
package app.erase.edit

import android.view.View
import app.binding.RemoveObjBindingBase
import app.ui.shape.BitmapShape
import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity

class ObjectSelectHandler(private val activity: EraseEditActivity) :
    Function2<BitmapShape, Boolean, Unit> {
    override operator fun invoke(objectSelect: BitmapShape, selected: Boolean) {
        (activity.binding as RemoveObjBindingBase).run {
            val objectId = objectSelect.uniqueKey
            val targetView = eraseView
            // Shapes are matched by uniqueKey, and a missing match is ignored; the view redraws
            // only when the flag actually changes.
            targetView.detectedObjects
                .firstOrNull { it.uniqueKey == objectId }
                ?.apply {
                    if (isSelected != selected) {
                        isSelected = selected
                        targetView.invalidate()
                    }
                }
            // The overlay shows only when an adapter exists and has no selected items.
            viewDisableRemove.visibility = if (activity.adapter?.hasSelectedItems() == false) View.VISIBLE else View.GONE
        }
    }
}
