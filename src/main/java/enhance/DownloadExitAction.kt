/*
 * A no-argument callback that logs a download-exit analytics event through the view model's
 * tracker, then finishes the activity.
 */
package enhance

import com.elrino.glorci.ui.screen.enhance.result.EnhanceResultActivity

internal class DownloadExitAction(
    private val activity: EnhanceResultActivity
) : Function0<Unit> {
    override operator fun invoke() {
        this.activity.viewModel.downloadState.logEventParam(
            "existed", "download_exit", "beauty_face"
        )
        this.activity.finish()
    }
}
