/*
 * Holds a decoded image and whether decoding scaled it down.
 */
package app.imagedecode

import zc.Image

internal data class DecodeResult(
    val image: Image,
    val isSampled: Boolean,
)
