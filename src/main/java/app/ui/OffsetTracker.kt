/*
 * Holds one value whose role the constructor sets through kind and param. Drag tracking keeps a
 * packed Offset in value and reports movement past the touch slop. Header reading counts value
 * down as a line-length budget. onFailure copies value into a tracker.
 */
package app.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.tasks.RequestTracker
import app.tasks.SequenceHolder
import app.tasks.TaskDelegate
import com.google.android.gms.tasks.OnFailureListener
import net.jalvovia.Headers
import okio.BufferedSource
import java.io.EOFException
import java.util.Objects
import kotlin.math.abs
import kotlin.math.sign

/**
 * Shared holder whose meaning depends on [kind]: 0 and 1 store [value] on failure, 3 wraps a
 * delegate, 4 reads header lines from a source with [value] as the remaining byte limit; without a
 * kind of its own it tracks touch slop along an optional orientation.
 */
class OffsetTracker : OnFailureListener {
    @JvmField
    val kind: Int

    @JvmField
    val param: Any?

    @JvmField
    var value: Long

    constructor(param: Any?, value: Long, kind: Int) {
        this.kind = kind
        this.param = param
        this.value = value
    }

    constructor(target: TaskDelegate?) {
        kind = 3
        // A null target throws NullPointerException here, before param and value are set.
        Objects.requireNonNull(target)
        param = target
        value = 0L
    }

    constructor(source: BufferedSource) {
        kind = 4
        param = source
        value = 262144L
    }

    /**
     * value grows by each change's delta and is never reset here. Horizontal, total (10, 3), slop
     * 8 gives (2, 3); with no orientation, total (6, 8), slop 8 gives (1.2, 1.6). Below the slop
     * the result is Offset.Unspecified's packed value.
     */
    fun nextOffset(change: PointerInputChange, touchSlop: Float): Long {
        val delta = change.position - change.previousPosition
        val total = Offset(value) + delta
        value = total.packedValue
        val orientation = param as Orientation?
        val distance = if (orientation == null) total.getDistance() else abs(axisValue(total.packedValue))
        if (distance >= touchSlop) {
            if (orientation == null) {
                val current = Offset(value)
                val direction = current / current.getDistance()
                return (current - direction * touchSlop).packedValue
            }
            // sign keeps the excess on the side of the motion, so an axis value of -10 with slop 8
            // gives -2.
            val excess = axisValue(value) - sign(axisValue(value)) * touchSlop
            val current = Offset(value)
            val cross = if (orientation == Orientation.Horizontal) current.y else current.x
            if (orientation == Orientation.Horizontal) {
                return Offset(excess, cross).packedValue
            }
            return Offset(cross, excess).packedValue
        }
        return Offset.Unspecified.packedValue
    }

    fun axisValue(value: Long): Float {
        val offset = Offset(value)
        return if (param as Orientation? == Orientation.Horizontal) offset.x else offset.y
    }

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            // readUtf8LineStrict throws EOFException if no line ends within the remaining budget
            // or the source runs out; each line's length, without its terminator, is taken off the
            // budget.
            val line = (param as BufferedSource).readUtf8LineStrict(value)
            value -= line.length.toLong()
            if (line.length == 0) {
                return builder.build()
            }
            // The search starts at index 1, so a leading colon stays in the name: ":x:y" gives
            // name ":x" and value "y". A line with only a leading colon, or with no colon, gets an
            // empty name.
            val index = line.indexOf(':', 1)
            if (index != -1) {
                builder.addLenient(line.substring(0, index), line.substring(index + 1))
                continue
            }
            if (line[0] == ':') {
                builder.addLenient("", line.substring(1))
                continue
            }
            builder.addLenient("", line)
        }
    }

    override fun onFailure(e: Exception) {
        // Kind 0 writes into a SequenceHolder; every other kind casts param to RequestTracker.
        when (kind) {
            0 -> {
                (param as SequenceHolder).sequence.set(value)
            }
            else -> {
                (param as RequestTracker).lastValue.set(value)
            }
        }
    }
}
