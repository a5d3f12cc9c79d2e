/*
 * Stores the requested play state. When playing, it starts a playback run that continues from the
 * progress and count the controller holds now.
 */
package app.state3

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import lottie.LottieComposition

internal suspend fun animationStartSuspend(
    isPlaying: Boolean,
    controller: SliderController,
    composition: LottieComposition?,
    delta: Float,
    iterations: AnimationSpec,
    playing:MutableState<Boolean>
) {
    if (isPlaying) {
        // Reads the previous play state; the value itself is not used.
        playing.value
    }
    playing.value = isPlaying
    if (isPlaying) {
        // Progress and count are read before entering the mutex. playAnimationSuspend then
        // receives the count as its starting iteration and the progress as its initial target.
        val initialProgress = controller.currentValue.value
        val startFrame = controller.getCount()
        controller.mutex.mutate(MutatePriority.Default) {
            playAnimationSuspend(
                controller,
                startFrame,
                delta,
                composition,
                initialProgress,
                iterations
            )
        }
    }
}
