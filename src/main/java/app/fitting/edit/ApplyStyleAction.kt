/*
 * Turns a chosen style into a no-argument action that asks the activity's view model to change the
 * fitting style.
 */
package app.fitting.edit

import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import style.StyleItem

class ApplyStyleAction(
    private val activity: VslEditFittingsActivity,
    private val styleModel: StyleItem
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.changeFittingStyle(activity, styleModel, false)
    }

}
