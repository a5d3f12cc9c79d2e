/*
 * Drives a scroll position toward the float held in anchorRef, with state held in Refs that the
 * frame callback and the event wait can also update. Each pass takes the distance between the
 * anchor and the animatable's current value. When applyImmediately is false and that distance is
 * at least maxStep, the loop jumps one maxStep right away. It then animates the rest linearly,
 * with the duration derived from the remaining distance and distanceScale and capped at 100 ms.
 * Otherwise it dispatches the whole distance at once. After each pass, awaitNextEvent or the
 * callback decides whether the loop runs again.
 */
package app.ui.animation

import app.ui.gestures.ScrollDispatcher
import app.ui.motion.AnimationFrameHandler
import app.ui.motion.Easings
import app.ui.motion.MotionState
import app.ui.motion.copyWith
import app.ui.motion.runAnimation
import app.ui.motion.timedSpec
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

class ScrollAnimationStep(
    val anchorRef: Ref.FloatRef,
    val animatableRef: Ref.ObjectRef<MotionState>,
    val stateRef: Ref.ObjectRef<ScrollEventState>,
    val maxStep: Float,
    val scrollable: ScrollDispatcher,
    val distanceScale: Float,
    val animationSpec: ScrollAnimationConfig,
) : suspend (ScrollSession) -> Unit {

    override suspend operator fun invoke(scope: ScrollSession) {
        // Passed into AnimationStepCallback, so a value set during the animation can skip the wait
        // that follows it.
        val continueFlag = Ref.BooleanRef()
        continueFlag.element = true
        while (continueFlag.element) {
            continueFlag.element = false
            // Remaining distance: an anchor of 500 with a current value of 380 gives 120.
            val delta = anchorRef.element - (animatableRef.element.valueState.value as Number).toFloat()
            val applyImmediately = stateRef.element.applyImmediately
            if (!applyImmediately) {
                // Larger distances: scroll one step right away, then animate the rest (at most 100 ms)
                if (!(abs(delta) < maxStep)) {
                    // With maxStep 40 and delta -120, the jump is -40, because sign keeps the
                    // direction.
                    val step = sign(delta) * maxStep
                    scrollable.dispatch(scope, step)
                    val animatable = animatableRef.element
                    // The animatable is replaced with a copy at the new value, and the shared ref
                    // is pointed at that copy.
                    val next = animatable.copyWith((animatable.valueState.value as Number).toFloat() + step)
                    animatableRef.element = next
                    // Duration in ms is the remaining distance over distanceScale: 80 left with
                    // distanceScale 2 gives 40.
                    var progress = (abs(anchorRef.element - (next.valueState.value as Number).toFloat()) / distanceScale).roundToInt()
                    if (progress > 100) {
                        progress = 100
                    }
                    val start = animatableRef.element
                    val target = anchorRef.element
                    val onFrame = AnimationStepCallback(scrollable, stateRef, anchorRef, animationSpec, continueFlag, 0)
                    val previousValue = Ref.FloatRef()
                    previousValue.element = (start.valueState.value as Number).toFloat()
                    start.runAnimation(
                        target,
                        timedSpec(durationMillis = progress, easing = Easings.linear),
                        true,
                        AnimationFrameHandler(previousValue, scrollable, scope, onFrame, 2),
                    )
                    if (!continueFlag.element) {
                        // Waits out the remaining 50 ms budget: a 40 ms animation leaves 10 ms.
                        continueFlag.element = scrollable.awaitNextEvent(stateRef, anchorRef, animationSpec, animatableRef, 50L - progress)
                    }
                    // Goes back to the while check, so the loop ends here if the flag is still
                    // false.
                    continue
                }
            }
            // For a small distance or immediate mode, the whole delta is sent in one dispatch.
            scrollable.dispatch(scope, delta)
            continueFlag.element = scrollable.awaitNextEvent(stateRef, anchorRef, animationSpec, animatableRef, 50L)
        }
    }
}
