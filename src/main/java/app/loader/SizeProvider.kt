/*
 * Reads the state's current value, casts it to a_2 and returns a new a_2 built from its a field;
 * both kind branches give the same result.
 */
package app.loader

import e2.r2_2
import w2.a_2

class SizeProvider(
    val state: r2_2,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            val packed = (state.value as a_2).a
            a_2(packed)
        }

        else -> {
            val converter = OffsetConverters.converter
            val packed = (state.value as a_2).a
            a_2(packed)
        }
    }
}
