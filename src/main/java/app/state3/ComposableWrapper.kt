/*
 * Composable that draws a Lottie composition at a fixed progress value; showing another progress
 * needs a new call.
 */
package app.state3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition

@Composable
public fun ComposableWrapper(composition: LottieComposition?, progress: Float, modifier: Modifier) {
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}
