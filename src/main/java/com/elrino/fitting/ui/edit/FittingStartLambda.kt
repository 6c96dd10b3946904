/*
 * Invoking this lambda launches downloadImage on the activity's lifecycleScope, so the coroutine
 * is cancelled when the activity is destroyed.
 */
package com.elrino.fitting.ui.edit

import androidx.lifecycle.lifecycleScope
import app.fitting.edit.downloadImage
import kotlinx.coroutines.launch

class FittingStartLambda(private val activity: VslEditFittingsActivity) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            activity.downloadImage()
        }
    }
}
