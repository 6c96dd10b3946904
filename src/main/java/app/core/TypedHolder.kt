/*
 * Holds a value tagged with an integer type code: 2 for a Field, 0 for a ScopeHolder, 3 by
 * default, or any code passed in. toString prints a type-2 Field directly and wraps a type-4
 * String in angle brackets.
 */
package app.core

import app.core.a_2
import c7.ScopeHolder
import gi.e_2
import kk.Completion
import mk.Owner
import java.lang.reflect.Field
import java.util.Objects
import wp.Labeled

open class TypedHolder : a_2<Any?>, Labeled {
    @JvmField
    val type: Int

    @JvmField
    var value: Any? = null

    constructor(){
        type = 3
    }

    constructor(value: Any?, type: Int) {
        this.type = type
        this.value = value
    }

    constructor(field: Field) {
        type = 2
        this.value = Objects.requireNonNull(field)
    }

    constructor(scopeHolder: ScopeHolder) {
        type = 0
        this.value = scopeHolder
    }

    /**
     * Casts value to Owner first, so a non-Owner value throws ClassCastException before any
     * Completion is built.
     */
    final override fun get(): Any? {
        (value as Owner).javaClass
        val completion = Completion.e()
        e_2.g(completion)
        return completion
    }

    final override fun toString(): String {
        return when (this.type) {
            2 -> (this.value as Field).toString()
            4 -> "<" + (value as String) + ">"
            else -> super.toString()
        }
    }
}
