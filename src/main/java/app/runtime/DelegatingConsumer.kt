/*
 * Passes each accepted value on to whatever consumer is in _listener at that moment, and throws
 * NullPointerException if none is set.
 */
package app.runtime

import androidx.core.util.Consumer as ValueConsumer

class DelegatingConsumer<Param : Any?>() : ValueConsumer<Param> {
    var _listener: ValueConsumer<Param>? = null

    override fun accept(value: Param) {
        val listener = _listener
        if (listener != null) {
            listener.accept(value)
        } else {
            throw NullPointerException("Listener is not set.")
        }
    }
}
