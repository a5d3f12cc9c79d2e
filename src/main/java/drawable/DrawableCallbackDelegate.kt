/*
 * Routes Drawable.Callback calls to one of three kinds of target, chosen by a fixed mode. The
 * untyped target is cast on every call, so it must match the mode; a mismatched type throws
 * ClassCastException at the first callback. Only target is mutable, so the host or wrapped
 * callback can be swapped after construction.
 */
package drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import app.ui.animation.PainterDefaults
import app.ui.animation.PainterState

/**
 * Drawable callback whose behaviour depends on [mode]:
 * 0 forwards to a [HostDrawable], 1 updates a [PainterState] and schedules on the main handler,
 * any other value forwards scheduling to a wrapped [Drawable.Callback].
 */
class DrawableCallbackDelegate(val mode: Int, var target: Any?) : Drawable.Callback {

    /**
     * The no-argument form uses the wrapped-callback mode with no target, so scheduling does
     * nothing until target is set.
     */
    constructor() : this(2, null)

    private fun onDrawableIgnored(drawable: Drawable) {}

    override fun invalidateDrawable(d: Drawable) {
        when (mode) {
            0 -> (target as HostDrawable).invalidateSelf()
            1 -> {
                val painter = target as PainterState
                // Incrementing the counter gives each invalidation a fresh value, so no two
                // invalidations look equal.
                painter.drawInvalidateTick.value = painter.drawInvalidateTick.value + 1
                val current = painter.drawable
                painter.drawableIntrinsicSize.value =
                    if (current.intrinsicWidth >= 0 && current.intrinsicHeight >= 0) {
                        Size(current.intrinsicWidth.toFloat(), current.intrinsicHeight.toFloat())
                    } else {
                        Size.Unspecified
                    }
            }
            else -> Unit
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
        when (mode) {
            0 -> (target as HostDrawable).scheduleSelf(what, time)
            1 -> PainterDefaults.mainHandler.postAtTime(what, time)
            else -> (target as Drawable.Callback?)?.scheduleDrawable(d, what, time)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (mode) {
            0 -> (target as HostDrawable).unscheduleSelf(what)
            1 -> PainterDefaults.mainHandler.removeCallbacks(what)
            else -> (target as Drawable.Callback?)?.unscheduleDrawable(d, what)
        }
    }
}
