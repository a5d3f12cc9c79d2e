/*
 * Pairs an image value of type j with a map of extras; equality and the hash both combine the
 * image and the extras.
 */
package app.keyvalue

import zc.j

internal class Value(
    val image: j,
    extras: Map<String, Any?>
) {
    val extras: Map<String, Any?> = h3.c_2.d(extras)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is Value && image == other.image && extras == other.extras
    }

    override fun hashCode(): Int {
        return image.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
