package expand.result.callbacks

import app.bitmaps.UiHelpers.showToastResource
import com.elrino.glorci.ui.screen.expand.result.ExpandResultActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import kotlinx.coroutines.flow.update

/**
 * Collects the report flag: when set, shows the report success toast and clears
 * the open-report-screen state.
 */
class LoadingStateCollector(
    private val activity: ExpandResultActivity,
) {
    suspend operator fun invoke(loading: Boolean) {
        // False values are ignored. Only true shows the toast and resets isOpenReportScreen to
        // null, the cleared state.
        if (loading) {
            showToastResource(R.string.vsl_fitting_style_report_success, activity)
            activity.viewModel._uiState.update { current ->
                current.copy(isOpenReportScreen = null)
            }
        }
    }
}
