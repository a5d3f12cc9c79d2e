/*
 * Draws eight line segments, two at each corner of rect, each running cornerLength pixels inward
 * along an edge, so the corners show as L-shaped brackets in one color and stroke width. Each
 * endpoint is packed into a Long by packOffset and wrapped in Offset. The y bits are masked with
 * 0xffffffffL because toLong sign-extends, which would otherwise overwrite x's bits whenever y's
 * raw bits are negative.
 */
package app.camera

import android.graphics.Rect

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/** Draws bracket ticks of [cornerLength] at the four corners of [rect]. */
class DrawFocusFrame(
    private val rect: Rect,
    private val color: Long,
    private val cornerLength: Float,
    private val strokeWidth: Float,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as DrawScope
        val left = rect.left.toFloat()
        val top = rect.top.toFloat()
        val right = rect.right.toFloat()
        val bottom = rect.bottom.toFloat()
        // With rect (10, 20, 110, 220) and cornerLength 16, the inner values are top 36, left 26,
        // right 94 and bottom 204, so the top-left bracket runs (10,36) to (10,20) to (26,20); a
        // cornerLength over half a side makes opposite brackets cross.
        val topInner = top + cornerLength
        val leftInner = left + cornerLength
        val rightInner = right - cornerLength
        val bottomInner = bottom - cornerLength

        // Top-left bracket
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(left, topInner)), Offset(packOffset(left, top)), strokeWidth)
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(left, top)), Offset(packOffset(leftInner, top)), strokeWidth)
        // Top-right bracket
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(rightInner, top)), Offset(packOffset(right, top)), strokeWidth)
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(right, top)), Offset(packOffset(right, topInner)), strokeWidth)
        // Bottom-left bracket
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(left, bottomInner)), Offset(packOffset(left, bottom)), strokeWidth)
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(left, bottom)), Offset(packOffset(leftInner, bottom)), strokeWidth)
        // Bottom-right bracket
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(rightInner, bottom)), Offset(packOffset(right, bottom)), strokeWidth)
        drawScope.drawLine(Color(color.toULong()), Offset(packOffset(right, bottomInner)), Offset(packOffset(right, bottom)), strokeWidth)
        return Unit
    }

    /** Packs x into the high and y into the low 32 bits of an offset value. */
    private fun packOffset(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
