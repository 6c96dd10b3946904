/*
 * Back-press callback that forwards each press to a lambda, which receives the callback itself.
 */
package app.callbacks

import androidx.activity.OnBackPressedCallback

class LambdaBackCallback(
    enabled: Boolean,
    private val handler: (OnBackPressedCallback) -> Unit,
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = handler(this)
}
