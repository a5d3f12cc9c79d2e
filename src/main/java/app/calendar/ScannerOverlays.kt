/*
 * Two scanner overlays: a Lottie animation from a raw resource that loops forever, and a canvas
 * that strokes a white rounded rectangle over the given rectangle. The rectangle's values are used
 * directly as canvas pixels, so they must already be in the overlay's coordinate space.
 */
package app.calendar

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/** A raw-resource Lottie animation playing in a loop. */
@Composable
fun RawLottieAnimation(rawRes: Int, modifier: Modifier = Modifier) {
    // While the composition is still loading it is null, and the animation draws nothing.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
}

/** The white rounded frame around the scanner's scan area (pixels of the preview). */
@Composable
fun ScanAreaOverlay(rect: Rect) {
    Canvas(Modifier.fillMaxSize()) {
        // For example, Rect(100, 200, 500, 600) draws a 400 by 400 outline starting at (100, 200),
        // 3 dp thick, with 12 dp corners.
        drawRoundRect(
            Color.White,
            topLeft = Offset(rect.left.toFloat(), rect.top.toFloat()),
            size = Size(rect.width().toFloat(), rect.height().toFloat()),
            cornerRadius = CornerRadius(12.dp.toPx()),
            style = Stroke(3.dp.toPx()),
        )
    }
}
