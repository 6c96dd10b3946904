/*
 * A no-argument callback that only calls the activity's exportResultImage.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity

class ResetEditAction(private val activity: EraseEditActivity) : () -> Unit {
    override fun invoke() {
        activity.exportResultImage()
    }
}
