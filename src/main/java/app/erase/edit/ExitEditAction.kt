/*
 * Logs an exit event through the view model's analytics, then finishes the edit activity.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity

class ExitEditAction(private val activity: EraseEditActivity) : () -> Unit {
    override fun invoke() {
        activity.getViewModel().analytics.logEventParam("existed", "download_exit", "face_cleanse")
        activity.finish()
    }
}
