/*
 * Declares a format-neutral writer: callers write primitives and enums directly, open a
 * CompositeEncoder for structures and collections, and pass whole values to a
 * SerializationStrategy, which calls back into this writer.
 */
package app.encoding

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.modules.SerializersModule

/**
 * Writes primitive values, enums and nested structures described by a [SerialDescriptor].
 */
interface Encoder {
    fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder
    /**
     * By default collectionSize is ignored, so a collection opens exactly like a structure unless
     * an implementation overrides this.
     */
    fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder =
        this.beginStructure(descriptor)
    val serializersModule: SerializersModule

    fun encodeBoolean(value: Boolean)
    fun encodeByte(value: Byte)
    fun encodeShort(value: Short)
    fun encodeInt(value: Int)
    fun encodeLong(value: Long)
    fun encodeDouble(value: Double)
    fun encodeFloat(value: Float)
    fun encodeChar(value: Char)
    fun encodeString(value: String)
    fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)
    fun encodeNull()

    // Nullable descriptors handle null themselves; otherwise a null or not-null mark is written first.
    fun <T> encodeNullableSerializableValue(serializer: SerializationStrategy<in T>, value: T) {
        if (serializer.descriptor.isNullable) {
            this.encodeSerializableValue(serializer, value)
            return
        }

        if (value == null) this.encodeNull()
        else {
            this.encodeNotNullMark()
            this.encodeSerializableValue(serializer, value)
        }
    }

    fun <T> encodeSerializableValue(serializer: SerializationStrategy<in T>, value: T) {
        // The cast requires each implementation to also implement kotlinx's own Encoder; otherwise
        // it throws ClassCastException before serialize runs.
        serializer.serialize(this as kotlinx.serialization.encoding.Encoder, value)
    }

    /**
     * This is empty by default, so when the serializer is non-nullable, a present value is written
     * with no marker before it.
     */
    fun encodeNotNullMark() {}

    fun encodeInline(descriptor: SerialDescriptor): Encoder
}
