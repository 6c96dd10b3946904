/*
 * A no-argument callback that calls the activity's saveRemoveObjectResult.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity

class SaveRemoveObjectFunction(private val activity: EraseEditActivity) : () -> Unit {
    override fun invoke() {
        activity.saveRemoveObjectResult()
    }
}
