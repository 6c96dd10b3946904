package app.constants

import vp.b

object Defaults {
    @JvmField
    val DEFAULT_VALUE = 0

    /**
     * Runs once, on first access to Defaults, including reading DEFAULT_VALUE.
     */
    init {
        // Instances are created and discarded.
        b<Any?>()
        b<Any?>()
    }
}
