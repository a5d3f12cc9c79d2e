// SuspendActionLambda's animateProgress, moved here unchanged and out of the build: its animation host, target and update lambda are library types under invented names that exist nowhere (animation.AnimationHost, animation.AnimationHostUpdate, target.AnimationTarget).
package app.coroutines

import androidx.compose.animation.core.AnimationSpec
import animation.AnimationHost
import animation.AnimationHostUpdate
import kotlinx.coroutines.CoroutineScope
import target.AnimationTarget

/**
 * Builds the suspend block that moves a host's progress to 1, either from its current value or
 * after a snap to 0. A host is marked not running when the block ends, however it ends.
 */
object SuspendActionLambdaLibraryKinds {
    fun animateProgress(
        snapFirst: Boolean,
        host: AnimationHost,
        animationSpec: AnimationSpec<Float>,
        target: AnimationTarget,
    ): suspend CoroutineScope.() -> Unit = {
        try {
            // With snapFirst the progress restarts from 0. Otherwise it animates on from its
            // current value.
            if (snapFirst) {
                host.progress.snapTo(0.0f)
            }
            // Progress always targets 1.0 with the given spec. The update lambda receives the
            // target and the host on every animation frame.
            host.progress.animateTo(1.0f, animationSpec, block = AnimationHostUpdate(target, host, 0))
        } finally {
            // The running flag is cleared even when the animation is cancelled or throws.
            host.setRunning(false)
        }
    }
}
