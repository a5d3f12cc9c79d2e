/*
 * Places a dropdown popup next to its anchor inside the window. The constructor turns
 * contentOffset and the density into pixel offsets and builds fixed horizontal and vertical
 * placement candidates once. calculatePosition tries the candidates in order on each axis, keeping
 * the first that fits and otherwise the last. It then packs x and y into one Long and reports the
 * result to onPositionCalculated before returning it. Equality and hashing cover only the four
 * fields taken from the constructor, since every candidate is rebuilt from them.
 */
package app.compose.ui

import app.calendar.Rects
import app.coroutines.MenuSpacing
import app.coroutines.PositionCallback
import app.modifier.Alignment
import app.modifier.UiSupport
import app.popup.PopupPositionProvider
import app.unit.Density
import app.unit.DpOffset
import app.unit.IntRect
import app.unit.LayoutDirection

class DropdownMenuPositionProvider : PopupPositionProvider {
    @JvmField
    val contentOffset: Long

    @JvmField
    val density: Density

    /**
     * Pixel margin kept at both the top and bottom of the window when judging whether a vertical
     * candidate fits.
     */
    @JvmField
    val verticalMargin: Int

    @JvmField
    val onPositionCalculated: PositionCallback

    @JvmField
    val startAnchor: HorizontalMenuPlacement

    @JvmField
    val endAnchor: HorizontalMenuPlacement

    @JvmField
    val leftAnchor: WindowHorizontalPlacement

    @JvmField
    val rightAnchor: WindowHorizontalPlacement

    @JvmField
    val startX: VerticalMenuPlacement

    @JvmField
    val endX: VerticalMenuPlacement

    @JvmField
    val centerX: VerticalMenuPlacement

    @JvmField
    val topY: WindowVerticalPlacement

    @JvmField
    val bottomY: WindowVerticalPlacement

    /**
     * contentOffset packs x as float bits in its high 32 bits and y in its low 32; both halves are
     * rounded to whole pixels once here, so calculatePosition does no density work.
     */
    constructor(contentOffset: Long, density: Density, onPositionCalculated: PositionCallback) {
        val margin = density.roundToPx(MenuSpacing.VERTICAL_MARGIN)
        this.contentOffset = contentOffset
        this.density = density
        this.verticalMargin = margin
        this.onPositionCalculated = onPositionCalculated

        // Horizontal candidates, offset by the x part of contentOffset
        val offsetX = density.roundToPx(Float.fromBits((contentOffset shr 32).toInt()))
        val start = Alignment.START
        startAnchor = HorizontalMenuPlacement(start, start, offsetX)
        val end = Alignment.END
        endAnchor = HorizontalMenuPlacement(end, end, offsetX)
        leftAnchor = WindowHorizontalPlacement(UiSupport.LEFT)
        rightAnchor = WindowHorizontalPlacement(UiSupport.RIGHT)

        // Vertical candidates, offset by the y part of contentOffset
        val offsetY = density.roundToPx(Float.fromBits((contentOffset and 0xffffffffL).toInt()))
        val top = Alignment.TOP
        val bottom = Alignment.BOTTOM
        startX = VerticalMenuPlacement(top, bottom, offsetY)
        endX = VerticalMenuPlacement(bottom, top, offsetY)
        centerX = VerticalMenuPlacement(Alignment.CENTER_VERTICALLY, top, offsetY)
        topY = WindowVerticalPlacement(top, verticalMargin)
        bottomY = WindowVerticalPlacement(bottom, verticalMargin)
    }

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        popupContentSize: Long
    ): Long {
        // Horizontal: take the first candidate that keeps the popup inside the window,
        // else the last one.
        val anchorCenterX = (anchorBounds.center() shr 32).toInt()
        val winWidth = (windowSize shr 32).toInt()

        // The window-edge fallback follows the anchor's half of the window: an anchor centred at
        // x=300 in a 1080-wide window (300 < 540) gets leftAnchor, and one centred at 700 gets
        // rightAnchor.
        val mLeftAnchor: HorizontalPlacement = if (anchorCenterX < winWidth / 2)
            leftAnchor
        else
            rightAnchor
        val mXAnchor = listOf<HorizontalPlacement>(startAnchor, endAnchor, mLeftAnchor)
        var x = 0
        loop@ for (index in mXAnchor.indices) {
            val anchor = mXAnchor[index]
            val contentWidth = (popupContentSize shr 32).toInt()
            val offset = anchor.getCoordinate(anchorBounds, windowSize, contentWidth, layoutDirection)
            x = offset
            // Once we hit the last alignment, we just fall back to this so end with break
            if (index == mXAnchor.lastIndex)
                break@loop
            // Example: in a 1080-wide window, a 400-wide popup at x=900 would end at 1300 and is
            // rejected, so the next candidate is tried; at x=600 it ends at 1000 and is kept.
            if (offset >= 0 && offset + contentWidth <= winWidth)
                break@loop
        }

        // Vertical: take the first candidate that keeps the popup inside the window margins,
        // else the last one.
        val anchorCenterY = (anchorBounds.center() and 0xffffffffL).toInt()
        val winHeight = (windowSize and 0xffffffffL).toInt()
        val mBottomAnchor: VerticalPlacement =
            if (anchorCenterY < winHeight / 2)
                topY
            else
                bottomY
        // The vertical candidates are tried in the order startX, endX, centerX, then the
        // window-edge choice picked just above.
        val mYAnchor = listOf<VerticalPlacement>(startX, endX, centerX, mBottomAnchor)

        var y = 0
        loop@ for (index in mYAnchor.indices) {
            val anchor = mYAnchor[index]
            val contentHeight = (popupContentSize and 0xffffffffL).toInt()
            val offset = anchor.getCoordinate(anchorBounds, windowSize, contentHeight)
            y = offset
            // Once we hit the last alignment, we just fall back to this so end with break
            if (index == mYAnchor.lastIndex)
                break@loop
            // Fitting leaves verticalMargin pixels at both edges: with a margin of 48 in a
            // 2000-tall window, a 600-tall popup fits at y=100 (it ends at 700, which is at most
            // 1952) but not at y=1500 (it ends at 2100).
            if (offset >= verticalMargin &&
                offset + contentHeight <= winHeight - verticalMargin
            )
                break@loop
        }
        // x goes in the high half and y in the low half, the same way windowSize and
        // popupContentSize are read above; y is masked so a negative y does not sign-extend over
        // x's bits.
        val position = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
        // The callback runs on every calculation and receives the anchor bounds and
        // Rects.of(position, popupContentSize).
        onPositionCalculated.invoke(anchorBounds, Rects.of(position, popupContentSize))
        return position
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is DropdownMenuPositionProvider) {
            return false
        }
        // The placement candidates are not compared because the constructor derives all of them
        // from contentOffset and density.
        return contentOffset == obj.contentOffset && density == obj.density &&
                verticalMargin == obj.verticalMargin &&
                onPositionCalculated == obj.onPositionCalculated
    }

    override fun hashCode(): Int {
        // Built from the same four fields that equals compares, so equal providers hash alike; the
        // Long offset is folded to an Int by xoring its two halves.
        val result = ((density.hashCode() + (contentOffset xor (contentOffset ushr 32)).toInt() * 31) * 31 +
                verticalMargin) * 31
        return onPositionCalculated.hashCode() + result
    }

    override fun toString(): String {
        return "DropdownMenuPositionProvider(contentOffset=" + DpOffset.toString(contentOffset) +
                ", density=" + density + ", verticalMargin=" + verticalMargin +
                ", onPositionCalculated=" + onPositionCalculated + ")"
    }
}
