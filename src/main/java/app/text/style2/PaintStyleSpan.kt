/*
 * Applies a Compose DrawStyle to the TextPaint of the spanned text. Fill makes the paint draw
 * filled glyphs. Stroke switches the paint to outlines and copies the width, miter limit, join,
 * cap and path effect onto it. As an UpdateAppearance CharacterStyle it changes only how the text
 * is drawn, not its layout.
 */
package app.text.style2

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle

class PaintStyleSpan(val style: DrawStyle) :
    CharacterStyle(), UpdateAppearance {
    /**
     * With a null paint, every assignment below is skipped.
     */
    override fun updateDrawState(tp: TextPaint?) {
        when (style) {
            // Fill is a singleton object, so it is matched by equality rather than with is.
            FillStyle -> {
                tp?.style = Paint.Style.FILL
            }
            is StrokeStyle -> {
                tp?.style = Paint.Style.STROKE
                tp?.strokeWidth = style.width
                tp?.strokeMiter = style.miter
                // join and cap are stored as int codes
                tp?.strokeJoin = when (style.join) {
                    StrokeJoin.Miter -> Paint.Join.MITER
                    StrokeJoin.Round -> Paint.Join.ROUND
                    StrokeJoin.Bevel -> Paint.Join.BEVEL
                    else -> { Paint.Join.MITER }
                }
                tp?.strokeCap = when (style.cap) {
                    StrokeCap.Butt -> Paint.Cap.BUTT
                    StrokeCap.Round -> Paint.Cap.ROUND
                    StrokeCap.Square -> Paint.Cap.SQUARE
                    else -> { Paint.Cap.BUTT }
                }
                // Applies the style's path effect, or clears any the paint already carried when it has none.
                tp?.pathEffect = style.pathEffect?.asAndroidPathEffect()
            }
        }
    }
}
