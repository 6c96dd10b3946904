package expand.result.callbacks

import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity

/** Function reference to the activity's popBackStack: logs the exit and closes the screen. */
class PopBackStackRef(
    private val activity: ExpandResultActivity,
) : () -> Unit {
    override fun invoke() {
        // The exit event is logged on every call, before the screen closes.
        activity.viewModel.tracker.logEventParam("existed", "download_exit", "perfect_scene")
        activity.finish()
    }
}
