package geometry

import coil.size.Dimension as CanonicalCandidate
import coil.size.Dimension.Undefined as AcceptanceBasis

/**
 * Holds two [CanonicalCandidate] values according to a [width] and a [height] dimension.
 */
data class Size2(val width: CanonicalCandidate, val height: CanonicalCandidate) {

    /**
     * Prints "Size" instead of the generated "Size2" prefix.
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * A size whose width and height are both [AcceptanceBasis].
         */
        val DEFAULT = Size2(
            width = AcceptanceBasis,
            height = AcceptanceBasis
        )
    }
}
