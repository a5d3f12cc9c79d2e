package app.text.style2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.text.style.DrawStyle
import app.text.style.FillStyle
import app.text.style.StrokeStyle

/**
 * Applies a fill or stroke DrawStyle to the text paint each time the span's text is drawn.
 */
class PaintStyleSpan(val style: DrawStyle) :
    CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        when (style) {
            FillStyle -> {
                tp?.style = Paint.Style.FILL
            }
            is StrokeStyle -> {
                tp?.style = Paint.Style.STROKE
                tp?.strokeWidth = style.width
                tp?.strokeMiter = style.miter
                // join and cap are stored as int codes
                tp?.strokeJoin = when (style.join) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> { Paint.Join.MITER }
                }
                tp?.strokeCap = when (style.cap) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> { Paint.Cap.BUTT }
                }
                // Clears any path effect the paint already carried, so the stroke is drawn solid.
                tp?.pathEffect = null
            }
        }
    }
}
