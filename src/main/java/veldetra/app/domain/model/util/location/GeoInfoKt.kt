/*
 * Turns raw location readings into whole numbers for the wire, returning null for any reading that
 * would carry no usable value; JvmName sets the Java class name to GeoInfoKt.
 */
@file:JvmName("GeoInfoKt")

package veldetra.app.domain.model.util.location

import kotlin.math.roundToInt

/**
 * NaN fails the abs check as well, since every comparison with NaN is false. So NaN and both
 * infinities give null, here and in the other converters.
 */
fun Float?.toWireAccuracyMeters(): Int? {
    if (this != null) {
        val floatValue = this
        // Only finite, positive values are sent
        if (Math.abs(floatValue) <= Float.MAX_VALUE && floatValue > 0.0f) {
            // Rounds up, so 0.2 m gives 1 and a positive accuracy never goes out as 0.
            return Math.ceil(floatValue.toDouble()).toInt()
        }
    }
    return null
}

fun Long.toWireAgeSeconds(): Int? {
    // Negative ages and Long.MAX_VALUE give null. Otherwise the value is truncated, so 2500 ms
    // gives 2 s.
    if (!(this < 0) && this != Long.MAX_VALUE) {
        var seconds = this / 1000L
        // Clamped so the int cast cannot wrap.
        if (seconds > 2147483647L) {
            seconds = 2147483647L
        }
        return seconds.toInt()
    }
    return null
}

fun Float.toWireDistanceMeters(): Int? {
    // Only finite, non-negative values are sent
    if (Math.abs(this) <= Float.MAX_VALUE && this >= 0.0f) {
        // roundToInt rounds halves up and caps large values, so 2.5 m gives 3 and anything beyond
        // Int.MAX_VALUE gives Int.MAX_VALUE.
        return this.roundToInt()
    }
    return null
}

fun Float?.toWireSpeedKmh(): Int? {
    if (this != null) {
        val floatValue = this
        // Only finite, non-negative values are sent; m/s to km/h
        if (Math.abs(floatValue) <= Float.MAX_VALUE && floatValue >= 0.0f) {
            // For example, 10 m/s * 3.6 gives 36 km/h.
            return (floatValue * 3.6f).roundToInt()
        }
    }
    return null
}
