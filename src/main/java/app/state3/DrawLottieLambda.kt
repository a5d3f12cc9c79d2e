/*
 * Draw callback that renders a LottieDrawable into a Compose DrawScope, fitted and centred in the
 * drawing area. Each call first rebuilds targetGroup as a translate-then-scale matrix and applies
 * fixed drawable settings. When the drawable holds a different composition from the one given, it
 * swaps that composition in, resets the frame range and runs queued tasks. Progress then comes
 * either from the drawable's progress mark or from recompose. The composition layer is drawn
 * through targetGroup on the native canvas, and the drawable's semaphore is held only in async
 * mode.
 */
package app.state3

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import lottie.FeatureFlag
import lottie.LottieComposition
import lottie.LottieDrawable
import lottie.PendingTask

/**
 * bounds gives the animation's intrinsic size; targetGroup is reused and overwritten on every
 * call; progress must hold null at draw time.
 */
public class DrawLottieLambda(
    private val bounds: Rect,
    private val targetGroup: Matrix,
    private val lottieDrawable: LottieDrawable,
    private val composition: LottieComposition?,
    private val context: Context,
    private val recompose: Function0<Float>,
    private val progress: MutableState<*>,
) : Function1<Any?, Unit> {

    override fun invoke(scope: Any?) {
        // The argument must be a DrawScope; anything else throws ClassCastException.
        val boxHeight = scope as DrawScope
        val canvas = boxHeight.drawContext.canvas
        val intrinsicSize = Size(bounds.width().toFloat(), bounds.height().toFloat())
        val drawSize = IntSize(boxHeight.size.width.roundToInt(), boxHeight.size.height.roundToInt())
        // Example: bounds of 200x100 in a 400x400 area give a Fit scale of min(400/200, 400/100) =
        // 2, a scaled size of 400x200 and a centre offset of (0, 100).
        val scale = ContentScale.Fit.computeScaleFactor(intrinsicSize, boxHeight.size)
        val scaledSize = IntSize(
            (scale.scaleX * intrinsicSize.width).toInt(),
            (scale.scaleY * intrinsicSize.height).toInt()
        )
        val offset = Alignment.Center.align(scaledSize, drawSize, boxHeight.layoutDirection)
        // The matrix is reset first because it is reused. preTranslate followed by preScale yields
        // translate times scale, so points are scaled before the offset moves them.
        targetGroup.reset()
        targetGroup.preTranslate(offset.x.toFloat(), offset.y.toFloat())
        targetGroup.preScale(scale.scaleX, scale.scaleY)

        val animator = lottieDrawable.animator
        // remove returns true only if the flag was present, so layers are rebuilt only when the
        // flag set actually changed and a composition is loaded.
        val mergePathsRemoved =
            (lottieDrawable.featureFlags.flags as HashSet<Any?>).remove(FeatureFlag.MergePathsApi19)
        if (lottieDrawable.composition != null && mergePathsRemoved) {
            lottieDrawable.rebuildLayers()
        }
        lottieDrawable.renderMode = 1
        lottieDrawable.computeRenderMode()
        lottieDrawable.asyncUpdates = 1
        val pendingTasks = lottieDrawable.pendingTasks
        // Runs only when the drawable's composition is not equal to the one this lambda holds; a
        // composition that stays the same skips the whole reset.
        if (lottieDrawable.composition != composition) {
            lottieDrawable.needsRedraw = true
            if (animator.running) {
                animator.cancel()
                if (!lottieDrawable.isVisible) {
                    lottieDrawable.resumeMode = 1
                }
            }
            // Clear everything that belongs to the previous composition.
            lottieDrawable.composition = null
            lottieDrawable.compositionLayer = null
            lottieDrawable.cachedAssets = null
            // lastProgress is set to the lowest finite float so it matches no real progress value.
            lottieDrawable.lastProgress = -Float.MAX_VALUE
            animator.composition = null
            // The range is widened to about the full Int range, so in the clamp below max and min
            // yield the composition's own bounds; for example, start 0 and end 60 give 0 to 60.
            animator.minFrame = -2.1474836E9f
            animator.maxFrame = 2.1474836E9f
            lottieDrawable.invalidateSelf()
            lottieDrawable.composition = composition
            lottieDrawable.rebuildLayers()
            val hadNoComposition = animator.composition == null
            animator.composition = composition
            if (hadNoComposition) {
                animator.setFrameRange(
                    max(animator.minFrame, composition!!.startFrame),
                    min(animator.maxFrame, composition.endFrame)
                )
            } else {
                // This branch truncates the bounds to whole frames, for example 10.7 becomes 10.0.
                animator.setFrameRange(
                    composition!!.startFrame.toInt().toFloat(),
                    composition.endFrame.toInt().toFloat()
                )
            }
            // The frame is saved, the animator is zeroed and then sought back to it, so the
            // position is re-applied within the new range before the drawable takes the animator's
            // fraction as its progress.
            val currentFrame = animator.frame
            animator.frame = 0.0f
            animator.rawFrame = 0.0f
            animator.seekToFrame(currentFrame.toInt())
            animator.refresh()
            lottieDrawable.setProgress(animator.animatedFraction)
            // Tasks run from a copy, so tasks that touch pendingTasks do not disturb the loop.
            // Null entries are skipped, and the clear afterwards also drops any task queued while
            // they ran.
            val iterator = ArrayList(pendingTasks).iterator()
            while (iterator.hasNext()) {
                val task = iterator.next() as PendingTask?
                task?.run()
                iterator.remove()
            }
            pendingTasks.clear()
            lottieDrawable.computeRenderMode()
            val callback = lottieDrawable.callback
            // Setting null first makes the ImageView treat the drawable as new, because setting
            // the same drawable again is ignored.
            if (callback is ImageView) {
                callback.setImageDrawable(null)
                callback.setImageDrawable(lottieDrawable)
            }
        }

        // A non-null value is not supported here.
        if (progress.value != null) {
            throw ClassCastException()
        }
        lottieDrawable.keepBounds = true
        if (!lottieDrawable.clipToBounds) {
            lottieDrawable.clipToBounds = true
            val layer = lottieDrawable.compositionLayer
            if (layer != null) {
                layer.clipToBounds = true
            }
            lottieDrawable.invalidateSelf()
        }
        // The mark's progress is used only when checkContext returns false and a mark exists;
        // otherwise recompose is called to supply the progress.
        val mark = lottieDrawable.progressMark()
        if (!lottieDrawable.checkContext(context) && mark != null) {
            lottieDrawable.setProgress(mark.progress)
        } else {
            lottieDrawable.setProgress(recompose())
        }
        // The bounds use the unscaled intrinsic size at the origin; targetGroup does the fitting.
        lottieDrawable.setBounds(0, 0, this.bounds.width(), this.bounds.height())

        val drawCanvas = canvas.nativeCanvas
        val updateTask = lottieDrawable.updateRunnable
        val executor = LottieDrawable.updateExecutor
        val semaphore = lottieDrawable.semaphore
        val layer = lottieDrawable.compositionLayer
        // Without a layer or a composition nothing is drawn, and needsRedraw keeps its value.
        if (layer != null && lottieDrawable.composition != null) {
            val asyncUpdates = lottieDrawable.asyncUpdates
            // An asyncUpdates of 0 is treated as 1, and only 2 turns on async mode; for example, 0
            // gives synchronous drawing without the semaphore.
            val async = (if (asyncUpdates == 0) 1 else asyncUpdates) == 2
            try {
                if (async) {
                    semaphore.acquire()
                    if (lottieDrawable.needsProgressUpdate()) {
                        lottieDrawable.setProgress(animator.progressValue())
                    }
                }
                val alpha = lottieDrawable.drawAlpha
                // With useCanvasMatrix the canvas itself is transformed and then restored;
                // otherwise the matrix and drawAlpha are passed to the layer.
                if (lottieDrawable.useCanvasMatrix) {
                    drawCanvas.save()
                    drawCanvas.concat(targetGroup)
                    lottieDrawable.drawLayer(drawCanvas, layer)
                    drawCanvas.restore()
                } else {
                    layer.draw(drawCanvas, targetGroup, alpha, null)
                }
                lottieDrawable.needsRedraw = false
            } catch (e: InterruptedException) {
                // Interrupted while waiting for the lock; this frame is skipped.
            } finally {
                if (async) {
                    semaphore.release()
                    // If the layer lags behind the animator after drawing, the update task is
                    // queued on the shared executor.
                    if (layer.progress != animator.progressValue()) {
                        executor.execute(updateTask)
                    }
                }
            }
        }
    }
}
