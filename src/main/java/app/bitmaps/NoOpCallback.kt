/*
 * A function object that does nothing, shared through instance.
 */
package app.bitmaps

class NoOpCallback : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpCallback()
    }
}
