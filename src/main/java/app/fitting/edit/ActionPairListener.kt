/*
 * Adapts two plain lambdas to the confirm dialog's listener, so that cancel and retry each run
 * their matching supplied action.
 */
package app.fitting.edit

import app.dialog3.ConfirmDialogFragment

// --- Helper for ConfirmDialogFragment ---
class ActionPairListener(
    private val retryAction: () -> Unit,
    private val cancelAction: () -> Unit
) : ConfirmDialogFragment.Listener {
    override fun onCancel() {
        cancelAction()
    }

    override fun onRetry() {
        retryAction()
    }
}
