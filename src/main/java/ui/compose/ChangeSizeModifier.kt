/*
 * Holds an alignment, a size function and a finite IntSize animation spec as a value object.
 * equals compares all three fields, with the size lambda compared by its own equals, while
 * hashCode and toString also include a fixed clip of true that has no field.
 */
package ui.compose

class ChangeSizeModifier(
    val alignment: androidx.compose.ui.Alignment,
    val size: (Any?) -> Any?,
    val animationSpec: androidx.compose.animation.core.FiniteAnimationSpec<androidx.compose.ui.unit.IntSize>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ChangeSizeModifier) {
            if (alignment == other.alignment && size == other.size && animationSpec == other.animationSpec) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val alignmentHash = alignment.hashCode() * 31
        // Each step adds the previous result and then multiplies by 31, so reordering the fields
        // changes the hash.
        val sizeHash = (size.hashCode() + alignmentHash) * 31
        // 1231 is the hash of the constant clip = true
        return (animationSpec.hashCode() + sizeHash) * 31 + 1231
    }

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=true)"
}
