/*
 * Pairs an optional platform span style with a paragraph style, which is a fresh default instance
 * unless one is given, and compares instances by these two values.
 */
package app.text.style

class PlatformTextStyle(
    val spanStyle: androidx.compose.ui.text.PlatformSpanStyle? = null,
    val paragraphStyle: androidx.compose.ui.text.PlatformParagraphStyle? = androidx.compose.ui.text.PlatformParagraphStyle()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformTextStyle) return false

        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false

        return true
    }

    /**
     * Combines the span hash, times 31, with the paragraph hash, counting null as 0, so instances
     * that are equal hash alike.
     */
    override fun hashCode(): Int {
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(" +
            "spanStyle=$spanStyle, " +
            "paragraphSyle=$paragraphStyle" +
            ")"
    }
}
