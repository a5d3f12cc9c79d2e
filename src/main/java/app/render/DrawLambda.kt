package app.render

import androidx.compose.ui.graphics.drawscope.DrawScope

import androidx.compose.ui.graphics.Color

/**
 * Single-argument draw-scope lambda: mode 0 draws nothing, any other mode draws a
 * rectangle in colour [Color.Transparent].
 */
class DrawLambda(arity: Int, @JvmField val mode: Int) :
    kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {

    /**
     * Both modes cast the argument to z2.d_2. Mode 0 then does nothing, and any other mode draws
     * with colour Color.Transparent.
     */
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> { p1 as DrawScope; Unit }
            else -> { (p1 as DrawScope).drawRect(Color.Transparent); Unit }
        }

    companion object {
        /** Draws nothing. */
        @JvmField
        val NOOP = DrawLambda(1, 0)

        /** Draws a rectangle in colour [Color.Transparent]. */
        @JvmField
        val DEFAULT_DRAW = DrawLambda(1, 1)
    }
}
