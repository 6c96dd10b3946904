/*
 * Shared do-nothing lambda used as the default for optional ad callbacks.
 */
package ads.unit

internal object NoOpAction: () -> Unit {
    override fun invoke() {}

}
