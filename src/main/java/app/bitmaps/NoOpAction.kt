/*
 * A function object that does nothing, shared through instance.
 */
package app.bitmaps

class NoOpAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = NoOpAction()
    }
}
