/*
 * Resets viewModel.initialized, hides the close button and the watermark label, and shows a short
 * success toast. It is a no-argument function, so it can be passed wherever a () -> Unit callback
 * is expected.
 */
package app.fitting.edit

import android.view.View
import android.widget.Toast
import com.elrino.fitting.ui.edit.VslEditFittingsActivity
import com.glorci.aiart.artgenerator.photoeditor.R

class RemoveWatermarkAction(private val activity: VslEditFittingsActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            viewModel.initialized = false
            binding.imgClose.visibility = View.GONE
            binding.txtWatermark.visibility = View.GONE
            Toast.makeText(
                this,
                R.string.vsl_fitting_title_remove_watermark_success,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
