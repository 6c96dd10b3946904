/*
 * Shared singleton action that does nothing when invoked, usable as a default.
 */
package app.fitting.edit

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
