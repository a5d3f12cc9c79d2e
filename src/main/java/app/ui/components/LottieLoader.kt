/*
 * Loads a Lottie composition from a raw resource and plays it at the given speed without stopping.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/** A raw Lottie animation played in a loop, at [speed]. */
@Composable
fun LottieLoader(rawRes: Int, modifier: Modifier = Modifier, speed: Float = 1f) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // composition.value is null until the raw resource has been parsed. Because it is read here,
    // the call recomposes when loading finishes, and the animation starts then.
    LottieAnimation(composition.value, modifier, iterations = LottieConstants.IterateForever, speed = speed)
}
