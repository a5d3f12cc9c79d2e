/*
 * Builds a linear gradient brush whose end point runs along the diagonal while an infinite
 * transition animates from 0 to 1000 over 800 ms, restarting at 0 each cycle. The animated value
 * is read during composition, so callers recompose as it changes and pick up a new brush each
 * time.
 */
package app.calendar

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The loading placeholders' shimmer (ShimmerBrushKt.java is its compiled form, which Kotlin callers cannot
 * import): a bright, dim, bright band of light grey sweeping diagonally from (0, 0) to (1000, 1000) every
 * 800 ms, restarting from the start each cycle.
 */
@Composable
fun rememberShimmerBrush(): Brush {
    val colors = listOf(Color.LightGray.copy(alpha = 0.6f), Color.LightGray.copy(alpha = 0.2f), Color.LightGray.copy(alpha = 0.6f))
    val transition = rememberInfiniteTransition()
    val animateFloat = transition.animateFloat(0f, 1000f, infiniteRepeatable(tween(800), RepeatMode.Restart))
    // x and y read the same value, so the end point always lies on the diagonal, for example (250,
    // 250) when the value is 250.
    val x = animateFloat.value
    val y = animateFloat.value
    return Brush.linearGradient(colors, start = Offset.Zero, end = Offset(x, y))
}
