package app.camera

import android.graphics.Rect

import p3.o1_2

import z2.d_2

/** Draws bracket ticks of [cornerLength] at the four corners of [rect]. */
class DrawFocusFrame(
    private val rect: Rect,
    private val color: Long,
    private val cornerLength: Float,
    private val strokeWidth: Float,
) : (Any?) -> Any? {

    /**
     * Each corner is two segments meeting at the corner point. If cornerLength exceeds half the
     * width or height, opposite ticks overlap.
     */
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as d_2
        val left = rect.left.toFloat()
        val top = rect.top.toFloat()
        val right = rect.right.toFloat()
        val bottom = rect.bottom.toFloat()
        // Inner points sit cornerLength inward from each edge. With top 10 and cornerLength 20,
        // topInner is 30.
        val topInner = top + cornerLength
        val leftInner = left + cornerLength
        val rightInner = right - cornerLength
        val bottomInner = bottom - cornerLength

        // Top-left bracket
        o1_2.j(drawScope, color, packOffset(left, topInner), packOffset(left, top), strokeWidth, null, 480)
        // Offsets hold x's float bits high and y's low. packOffset(1f, 2f) gives
        // 0x3F800000_40000000. Masking y stops a negative y's sign extension from overwriting x.
        o1_2.j(drawScope, color, packOffset(left, top), packOffset(leftInner, top), strokeWidth, null, 480)
        // Top-right bracket
        o1_2.j(drawScope, color, packOffset(rightInner, top), packOffset(right, top), strokeWidth, null, 480)
        o1_2.j(drawScope, color, packOffset(right, top), packOffset(right, topInner), strokeWidth, null, 480)
        // Bottom-left bracket
        o1_2.j(drawScope, color, packOffset(left, bottomInner), packOffset(left, bottom), strokeWidth, null, 480)
        o1_2.j(drawScope, color, packOffset(left, bottom), packOffset(leftInner, bottom), strokeWidth, null, 480)
        // Bottom-right bracket
        o1_2.j(drawScope, color, packOffset(rightInner, bottom), packOffset(right, bottom), strokeWidth, null, 480)
        o1_2.j(drawScope, color, packOffset(right, bottomInner), packOffset(right, bottom), strokeWidth, null, 480)
        return Unit
    }

    /** Packs x into the high and y into the low 32 bits of an offset value. */
    private fun packOffset(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
