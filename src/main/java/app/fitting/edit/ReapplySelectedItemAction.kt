/*
 * Calls changeFittingStyle again with the view model's current style and false; does nothing when
 * no style is set.
 */
package app.fitting.edit

import com.elrino.fitting.ui.edit.VslEditFittingsActivity

class ReapplySelectedItemAction(private val activity: VslEditFittingsActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            viewModel.run {
                style?.let {
                    changeFittingStyle(activity, it, false);
                }
            }
        }
    }
}
