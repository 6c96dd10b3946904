/*
 * Reports the generated style of the fitting edit screen at most once: the first click reports the
 * shown image and style name, then marks the UI state reported, so later clicks do nothing.
 */
package com.elrino.fitting.ui.edit

import ads.appopen.AppOpenManager
import android.view.View
import app.fitting.edit.StyleReportState
import app.report.ReportHelper
import kotlinx.coroutines.flow.update

/** The report button of the fitting edit screen (the app branch 1 of app/ads2/OnboardingClickListener). */
class ReportClickListener(private val activity: VslEditFittingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!activity.viewModel.mutableUiState.value.reportState.isReported) {
            // Sets the app-open manager's one-time resume flag before the report helper runs.
            AppOpenManager.getInstance().resumeDisabledOnce = true
            // With no generated style, the report names it "None".
            ReportHelper.report(activity, activity.viewModel.uiState.value.displayImagePath, activity.viewModel.uiState.value.generatedStyle?.name ?: "None")
            // Setting StyleReportState to reported is what makes the check above skip every later
            // click.
            activity.viewModel.mutableUiState.update { it.copy(reportState = StyleReportState(true, true)) }
        }
    }
}
