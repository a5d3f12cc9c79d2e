/*
 * Decodes one zigzag-encoded integer from a polyline string and returns the index after it, so
 * calls can be chained value by value along the string.
 */
package codec

/** The encoded polyline format (signed values in 5-bit chunks offset by 63). */
object PolylineCodec {

    /**
     * The value that starts at [index] of [encoded] and the index after it; null when the text
     * ends before the value does.
     */
    fun decodeValue(index: Int, encoded: String): Pair<Int, Int>? {
        var i = index
        var result = 0
        var shift = 0
        while (true) {
            if (i >= encoded.length) return null
            val chunk = encoded[i++].code - 63
            result = result or ((chunk and 0x1f) shl shift)
            shift += 5
            // A chunk below 0x20 has its continuation bit clear, which ends the value.
            if (chunk < 0x20) break
        }
        // The low bit marks the sign. For example, result 3 gives inv(1) = -2, and result 4 gives
        // 2.
        val value = if (result and 1 != 0) (result shr 1).inv() else result shr 1
        return value to i
    }
}
