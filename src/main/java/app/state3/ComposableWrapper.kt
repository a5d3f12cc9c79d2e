package app.state3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LottieAnimation
import lottie.LottieComposition

@Composable
public fun ComposableWrapper(composition: LottieComposition?, progress: Float, modifier: Modifier?) {
    // Progress is a fixed float here; a new value needs a new call.
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}
