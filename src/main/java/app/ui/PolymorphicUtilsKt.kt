/*
 * Holds polymorphic codec error helpers and zigzag integer decoding. Both throw helpers first
 * query the context's module, then always end in subtypeNotRegisteredError, so neither returns.
 */
package app.ui

fun PolymorphicCodec.throwSerializationError(encoder: EncoderContext, value: Any): Nothing {
    encoder.module.findSerializer(baseClass, value)
    val actualClass = value::class
    val serialName = actualClass.simpleName ?: actualClass.toString()
    subtypeNotRegisteredError(serialName, baseClass)
}

fun PolymorphicCodec.throwMissingSubclass(decoder: DecoderContext, subClassName: String?): Nothing {
    decoder.module.findDefaultSerializer(baseClass, subClassName)
    subtypeNotRegisteredError(subClassName, baseClass)
}

/**
 * Decoding zigzag encoded [Int] number.
 */
public fun decodeZigZagInt(value: Int): Int {
    // Zigzag maps 0, 1, 2, 3 back to 0, -1, 1, -2. For 3: 3 ushr 1 is 1, the low bit gives mask
    // -1, and 1 xor -1 is -2.
    return (value ushr 1) xor (-(value and 1))
}

/**
 * Decoding zigzag encoded [Long] number.
 */
public fun decodeZigZagLong(value: Long): Long {
    return (value ushr 1) xor (-(value and 1L))
}
