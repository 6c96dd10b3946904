/*
 * Collects a Boolean flow for the activity. On true it shows the report-success toast and sets
 * isOpenReportScreen to null in the view model's shared UI state; false values are ignored.
 */
package app.erase.edit

import com.elrino.glorci.ui.screen.erase.edit.EraseEditActivity
import com.glorci.aiart.artgenerator.photoeditor.R
import app.bitmaps.UiHelpers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SuccessFlagCollector(private val activity: EraseEditActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            UiHelpers.showToastResource(R.string.vsl_fitting_style_report_success, activity)
            activity.getViewModel().mutableUiState.update {
                it.copy(isOpenReportScreen = null)
            }
        }
    }

}
