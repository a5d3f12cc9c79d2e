/*
 * Layout modifier that measures its child at an exact size derived from scaledWidth and
 * scaledHeight. It places the child at the top-left corner and takes the child's size as its own.
 */
package app.state3

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain

class ScaledLayoutModifier : Modifier.Node(), LayoutModifierNode {
    var scaledWidth: Int = 0
    var scaledHeight: Int = 0

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        // Example: a scaled size of 200x100 with maxWidth 150 and unbounded height constrains to
        // 150x100. The height is then recomputed as 100 * 150 / 200 = 75, giving exactly 150x75;
        // integer division truncates any remainder.
        val size = constraints.constrain(IntSize(scaledWidth, scaledHeight))
        // Keep the aspect ratio along the unbounded axis.
        val childConstraints =
            if (constraints.maxHeight == Int.MAX_VALUE && constraints.maxWidth != Int.MAX_VALUE) {
                val width = size.width
                val height = scaledHeight * width / scaledWidth
                Constraints(width, width, height, height)
            } else if (constraints.maxWidth == Int.MAX_VALUE && constraints.maxHeight != Int.MAX_VALUE) {
                val height = size.height
                val width = scaledWidth * height / scaledHeight
                Constraints(width, width, height, height)
            } else {
                // When both axes are bounded or both are unbounded, the constrained size is used
                // as is and the ratio is not re-derived.
                Constraints(size.width, size.width, size.height, size.height)
            }
        val yPosition = measurable.measure(childConstraints)
        return this.layout(yPosition.width, yPosition.height) {
            yPosition.place(0, 0)
        }
    }
}
