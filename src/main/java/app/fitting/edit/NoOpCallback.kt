/*
 * Singleton no-argument callback whose invoke has an empty body.
 */
package app.fitting.edit

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
