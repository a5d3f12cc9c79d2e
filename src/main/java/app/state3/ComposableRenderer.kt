/*
 * Wraps LottieAnimation in a composable method that takes progress as a function. The animation
 * reads the value when it draws, so the call does not fix it.
 */
package app.state3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.LottieComposition

public class ComposableRenderer {

    @Composable
    public fun ComposableRenderer(
        composition: LottieComposition?,
        progress: Function0<Float>,
        modifier: Modifier
    ) {
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = modifier
        )
    }
}
