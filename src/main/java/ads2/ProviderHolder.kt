/*
 * Wraps one value set by either constructor. get() works only when that value is an mk.a_2, and
 * returns its c after passing it to e_2.g.
 */
package ads2

import gi.e_2
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

open class ProviderHolder : wp.a_2<Any> {
    val value: Any

    // Kind 2 holds an AtomicInteger, any other kind a CopyOnWriteArrayList.
    constructor(kind: Int) {
        value = if (kind != 2) CopyOnWriteArrayList<Any>() else AtomicInteger()
    }

    override fun get(): Any {
        // A value built by the Int constructor fails this cast.
        val provider = (value as mk.a_2).c
        e_2.g(provider)
        return provider
    }

    constructor(module: mk.a_2) {
        value = module
    }
}
