/*
 * Records a generation as not produced and failed through the view model's event tracker.
 */
package app.enhance2

import com.elrino.glorci.ui.screen.enhance.edit.EnhanceEditActivity

class ResetAdStateAction(private val activity: EnhanceEditActivity) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val eventTracker = viewModel.eventTracker
        eventTracker.trackGenerateImage(false)
        eventTracker.trackGenerateFail(true)
    }
}
