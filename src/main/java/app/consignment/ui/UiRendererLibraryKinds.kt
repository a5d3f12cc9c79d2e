// UiRenderer's library kind 3 (compose ui-text's span typeface lambda), out of the build: ui-text's non-public paragraph and font-resolver internals (i4.c_2/d_2, e4.k_2, b0.x1, d4.b_2).
package app.consignment.ui

import android.graphics.Typeface
import android.text.Spannable

/**
 * A three-argument callback whose behaviour is picked by kind. first and second are fixed at
 * construction, while the three call arguments change on each call. Every branch returns Unit.
 */
class UiRendererLibraryKinds(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            3 -> {
                // first must be the Spannable that receives the span and second the holder; any
                // other type throws ClassCastException here.
                val spannableString = first as Spannable
                val spanHolder = second as i4.c_2
                val style = p1 as a4.h0_2
                // p2 and p3 are the span's start and end offsets in the text; an end before the
                // start makes setSpan throw.
                val start = p2 as Int
                val end = p3 as Int
                // Resolves the span's font and applies it as a typeface span.
                val fontFamily = style.f
                // A missing weight falls back to e4.t_2.f, a missing style to 0 and missing
                // synthesis to 65535 before the font is resolved.
                val fontWeight = style.c ?: e4.t_2.f
                val fontStyle = style.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = style.e
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                val holder = spanHolder.b as i4.d_2
                val resolved = (holder.e as e4.k_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                val typeface: Typeface
                // Any result other than e4.c0_2 goes through b0.x1 together with holder.j_2. The
                // returned value replaces holder.j_2 before its typeface is read.
                if (resolved !is e4.c0_2) {
                    val head = b0.x1(resolved, holder.j_2)
                    // Storing the result back means each later call of this branch passes b0.x1
                    // the value left by the previous call.
                    holder.j_2 = head
                    typeface = head.d as Typeface
                } else {
                    // Here the result's a is the typeface itself, and holder.j_2 is left
                    // untouched.
                    typeface = resolved.a as Typeface
                }
                // The span covers characters from start up to, but not including, end.
                spannableString.setSpan(d4.b_2(1, typeface), start, end, 33)
                Unit
            }
            else -> Unit
        }
    }
}
