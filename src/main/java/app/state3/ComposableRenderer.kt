package app.state3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LottieAnimation
import lottie.LottieComposition

public class ComposableRenderer {

    @Composable
    public fun ComposableRenderer(
        composition: LottieComposition?,
        progress: Function0<Float>,
        modifier: Modifier?
    ) {
        // Progress goes in as a function for LottieAnimation to call, unlike ComposableWrapper's
        // fixed value.
        LottieAnimation(
            composition = composition,
            progressProvider = progress,
            modifier = modifier
        )
    }
}
