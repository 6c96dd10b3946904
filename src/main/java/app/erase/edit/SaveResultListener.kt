/*
 * Adapts the bottom sheet's onRemove callback to the activity's saveRemoveObjectResult, the same
 * call SaveRemoveObjectFunction makes.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import app.dialog.RemoveObjectBottomSheet

class SaveResultListener(private val activity: EraseEditActivity) : RemoveObjectBottomSheet.RemoveListener {
    override fun onRemove() {
        activity.saveRemoveObjectResult()
    }
}
