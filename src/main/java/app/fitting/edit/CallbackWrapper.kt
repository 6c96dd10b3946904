/*
 * Forwards invoke to the wrapped callback, giving it a named function type.
 */
package app.fitting.edit

// --- Helper Classes/Functions ---
class CallbackWrapper(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
