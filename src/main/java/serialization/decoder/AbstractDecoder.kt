/*
 * Serves as the base for decoders that act as both Decoder and CompositeDecoder, so structure and
 * element reads all run through one object. Most element methods ignore the descriptor and index
 * and forward to the matching single-value method. String, double, float, enum, boolean and char
 * reads throw SerializationException unless a subclass overrides them, while byte, short, int and
 * long must be supplied. Nullable elements are always decoded as present values, and subclasses
 * also implement the abstract font, serializer lookup, dump and suspend execute hooks.
 */
package serialization.decoder

import android.graphics.Typeface
import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import serialization.modules.ModuleCollector
import shared.SharedHolder
import task.TaskInput

abstract class AbstractDecoder() : Decoder, CompositeDecoder {

    /**
     * The variant argument is accepted but not stored.
     */
    constructor(variant: Int) : this()

    abstract fun applyFont(font: Typeface, isNegative1: Boolean)

    abstract fun findPolymorphicSerializer(disconnectedThermistor: String, baseClass: KClass<*>): DeserializationStrategy<*>

    abstract fun findTypeSerializer(findPolymorphicSerializer: KClass<*>, vertex: List<*>): KSerializer<*>

    abstract fun findValueSerializer(baseClass: KClass<*>, value: Any): SerializationStrategy<*>

    abstract fun dumpTo(collector: ModuleCollector)

    abstract suspend fun execute(input: TaskInput): Any?

    abstract fun onFontRetrievalFailed(reason: Int)

    /**
     * Because the mark is always non-null, decodeNullableSerializableElement always takes the
     * decode path, so it never reaches decodeNull.
     */
    override fun decodeNotNullMark(): Boolean = true

    override fun decodeNull(): Nothing? = null

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    /**
     * The element's own descriptor is looked up by index, but decodeInline returns this decoder,
     * so the inline value is read in place.
     */
    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    /**
     * This is the shared failure for every value type a subclass hasn't overridden; the message
     * names the runtime class.
     */
    open fun throwUntypedValueError(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeString(): String = throwUntypedValueError()

    // Inline classes are decoded as usual by default
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this

    /**
     * Returning this means nested structures share the decoder's state, and endStructure has
     * nothing to undo.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this

    override fun endStructure(descriptor: SerialDescriptor) {}

    override fun <T : Any> decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T?>, previousValue: T?): T? {
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else decodeNull()
    }

    override fun decodeDouble(): Double = throwUntypedValueError()

    /**
     * The strategy calls back into this decoder's decode methods to build the value.
     */
    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        return deserializer.deserialize(this)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeFloat(): Float = throwUntypedValueError()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = throwUntypedValueError()

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    override fun decodeBoolean(): Boolean = throwUntypedValueError()

    override fun decodeChar(): Char = throwUntypedValueError()

    /**
     * previousValue is ignored, so an element read twice is replaced rather than merged.
     */
    override fun <T> decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T?): T {
        return decodeSerializableValue(deserializer)
    }

    /**
     * This is an empty hook for subclasses.
     */
    open fun discard() {}

    companion object {
        @Volatile
        @JvmField
        var sharedHolder: SharedHolder.Entry? = null
    }
}
