package app.loader

class IsSizeSpecified(
    val state: LocationSource,
    val kind: Int,
) : () -> Boolean {
    // True unless the packed value is the unspecified (NaN, NaN) pair.
    override fun invoke() = when (kind) {
        0 -> {
            // Clearing both sign bits makes a pair with either sign bit set compare equal to the
            // constant as well.
            val toLong = state.packedValue() and 0x7fff_ffff_7fff_ffffL
            toLong != 9205357640488583168L
        }

        else -> {
            val toLong = state.packedValue() and 0x7fff_ffff_7fff_ffffL
            toLong != 9205357640488583168L
        }
    }
}
