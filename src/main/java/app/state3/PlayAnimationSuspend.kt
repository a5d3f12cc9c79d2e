/*
 * Runs one playback on a SliderController. It first resets the controller's run state. A null
 * composition ends the run at once, and an infinite delta jumps straight to the maximum value.
 * Otherwise it marks the controller as dragging and hands the run to animate, clearing the flag
 * when animate returns or throws.
 */
package app.state3

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import lottie.LottieComposition

internal suspend fun playAnimationSuspend(
    controller: SliderController,
    iteration: Int,
    delta: Float,
    composition: LottieComposition?,
    initialProgress: Float,
    iterations: AnimationSpec,
) {
    controller.setCount(iteration)
    val continuation = controller.dragging
    val maxCount = controller.maxCount
    val isFlinging = controller.isFlinging
    val scale = controller.scale
    val resultHolder = controller.resultHolder
    val stepParams = controller.stepParams
    val snapToStep = controller.snapToStep
    val lastTimestamp = controller.lastTimestamp

    resultHolder.value = null
    maxCount.value = Int.MAX_VALUE
    isFlinging.value = false
    scale.value = delta
    stepParams.value = composition

    controller.setTargetValue(initialProgress)
    snapToStep.value = false
    lastTimestamp.value = Long.MIN_VALUE

    if (composition == null) {
        continuation.value = false
        return
    }

    // Either infinity skips animation: the target becomes the maximum value and the count becomes
    // Int.MAX_VALUE.
    if (delta.isInfinite()) {
        val maxProgress = controller.getMaxValue()
        controller.setTargetValue(maxProgress)
        continuation.value = false
        controller.setCount(Int.MAX_VALUE)
        return

    }
    continuation.value = true
    try {
        val animationContext = when (iterations) {
            // Finite runs use NonCancellable, so cancelling the caller cannot stop them midway;
            // ensureActive afterwards throws if the caller was cancelled in the meantime.
            AnimationSpec.Finite -> NonCancellable

            AnimationSpec.Infinite -> EmptyCoroutineContext
        }

        val parentJob = coroutineContext.job
        withContext(animationContext){
            animate(iterations, parentJob, iteration, controller)
        }
        coroutineContext.ensureActive()
    } catch (e: Throwable) {
        controller.setDragging(false)
        throw e
    }

    controller.setDragging(false)
}
