package expand.result.callbacks

import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity

/** Function reference to the activity's saveExpandResult. */
class SaveExpandResultRef(
    private val activity: ExpandResultActivity,
) : () -> Unit {
    override fun invoke() {
        // Holds no logic of its own. The behaviour is defined by onDownloadRequested.
        activity.onDownloadRequested()
    }
}
