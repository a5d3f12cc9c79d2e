/*
 * Maps packed pointer positions to text offsets and ranges: a point is a Long with x's float bits
 * high and y's low, a range has its start high and its end low. getSelectionRange joins two
 * getTextRangeAt results; getOffsetForPosition looks up an offset only after findLineForOffset
 * places the point inside a line box widened by a tolerance. Failures return a4.q0_2.b for ranges
 * and -1 for offsets.
 */
package app.delivery.ui

import kotlin.math.max
import kotlin.math.min

/**
 * Four functions of DeliveryTextUtils, moved here unchanged and left out of the build: copies of
 * compose-foundation's handwriting-gesture hit testing (androidx.compose.foundation.text.input.internal),
 * over foundation's internal text field state (LegacyTextFieldState and its TextLayoutResultProxy, under
 * r1.q0_2: layoutInput, decoration-box transform), which foundation does not make public. Nothing in the
 * app calls them.
 */
object DeliveryTextUtilsLibraryKinds {

    fun getSelectionRange(
        layoutResult: r1.q0_2,
        start: w2.b_2,
        end: w2.b_2,
        previousOffset: Int
    ): Long {
        // Both ends are looked up with the same previousOffset.
        val startOffset = getTextRangeAt(layoutResult, start, previousOffset)

        // If the start lookup fails, the end is never looked up.
        if (a4.q0_2.b(startOffset)) return a4.q0_2.b

        val endOffset = getTextRangeAt(layoutResult, end, previousOffset)

        if (a4.q0_2.b(endOffset)) return a4.q0_2.b

        // Spans from the start of the first range to the end of the second one
        val rangeStart = (startOffset shr 32).toInt()
        // Masking with 0xffffffffL keeps the low half, the end of the second range; for example,
        // an end range of 7 to 12 contributes 12.
        val rangeEnd = (endOffset and 0xffffffffL).toInt()

        return a4.g0_2.b(
            min(rangeStart, rangeStart),
            max(rangeEnd, rangeEnd)
        )

    }

    fun getTextRangeAt(
        layoutResult: r1.q0_2,
        point: w2.b_2,
        previousOffset: Int
    ): Long {

        val layoutInput = layoutResult.d()

        // A null layout input leaves paragraph null, which the check below turns into the failure
        // value.
        val paragraph = if (layoutInput != null) layoutInput.a.b else null
        val matrix = layoutResult.c()

        // Without layout input or a matrix there is nothing to hit-test against.
        if (paragraph == null || matrix == null) return a4.q0_2.b

        val inverse = matrix.P(0L)
        val localPoint = point.i(inverse)

        return paragraph.h(localPoint, previousOffset, a4.m0_2.b)

    }

    fun getOffsetForPosition(
        layoutResult: r1.q0_2,
        position: Long,
        bounds: q3.q2_2?
    ): Int {

        // Any failure, including a point outside every line, gives -1.
        val input = layoutResult.d() ?: return -1
        val paragraph = input.a.b
        val transform = layoutResult.c() ?: return -1

        val localPosition = transform.P(position)
        val line = findLineForOffset(paragraph, localPosition, bounds)

        if (line != -1) {
            val y = paragraph.f(line)
            val b = paragraph.b(line)

            // The lookup uses the vertical centre of the matched line, so it stays on that line.
            // For example, top 20 and bottom 40 give 30.
            val midY = (b + y) / 2f

            return paragraph.g(w2.a_2.a(localPosition, midY, 1))
        }

        return -1
    }

    fun findLineForOffset(paragraph: a4.q_2, position: Long, bounds: q3.q2_2?): Int {
        // With no bounds the tolerance is zero and the point must lie strictly within the line
        // box.
        val effectiveEpsilon = bounds?.g() ?: 0f
        // The low 32 bits of the position are y.
        val baseLine = paragraph.e(Float.fromBits(position.toInt()))
        val expandedTop = paragraph.f(baseLine) - effectiveEpsilon

        // Only values strictly beyond a bound return -1, so a point exactly on an edge is kept.
        if (Float.fromBits(position.toInt()) < expandedTop) {
            return -1
        }

        // For example, with 20 and 40 read for the line and epsilon 4, y from 16 to 44 passes and
        // y 45 returns -1.
        val expandedBottom = paragraph.b(baseLine) + effectiveEpsilon

        if (Float.fromBits(position.toInt()) > expandedBottom) {
            return -1
        }

        // Horizontally the point may lie from -epsilon to width plus epsilon. For example, epsilon
        // 4 and width 100 accept x from -4 to 104.
        val lineLeft = -effectiveEpsilon
        // ushr 32 brings x's bits down and toInt keeps exactly those 32 bits, so x's sign bit
        // survives the reinterpretation.
        val lineRight = paragraph.d + effectiveEpsilon

        // The high 32 bits are x.
        if (Float.fromBits(position.ushr(32).toInt()) < lineLeft) {
            return -1
        }

        if (Float.fromBits(position.ushr(32).toInt()) > lineRight) {
            return -1
        }

        return baseLine
    }
}
