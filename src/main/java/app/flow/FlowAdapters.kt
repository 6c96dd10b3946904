/*
 * Two serializer helpers: one pairs a serializer with the KeySerializer singleton in a
 * KeyedSerializer, and the other makes a serializer accept null.
 */
package app.flow

import serial.Serializer
import serialinternal.KeySerializer
import serialinternal.KeyedSerializer
import serialinternal.OptionalSerializer

fun wrapWithDefault(serializer: Serializer<*>) = KeyedSerializer(KeySerializer.INSTANCE, serializer)

// Wraps the serializer unless its descriptor already allows null.
@Suppress("UNCHECKED_CAST")
fun <T> Serializer<T>.ensureNullSafe(): Serializer<T?> {
    return if (!descriptor.isNullable())
        OptionalSerializer(this)
    else
        this as Serializer<T?>
}
