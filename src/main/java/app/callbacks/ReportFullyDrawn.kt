/*
 * Function object that reports the wrapped activity fully drawn when invoked.
 */
package app.callbacks

import androidx.activity.ComponentActivity

class ReportFullyDrawn(
    private val activity: ComponentActivity,
) : () -> Unit {

    override fun invoke () = activity.reportFullyDrawn()
}
