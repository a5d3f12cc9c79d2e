/*
 * Backs several unrelated operations with two untyped slots, value and transform, that each method
 * casts to the type it needs. The operations are function calls, edit-command batches, camera
 * manager access, action-mode callbacks, view-to-window matrix mapping and listener notification.
 * An instance only works with the methods whose casts match the pair it was built with. The text
 * methods read transform as the edit buffer and replace value with the newest result. The camera
 * methods share the callback map in transform, guarded by its own lock. mapViewToRoot reuses value
 * as a scratch matrix and transform as a location array.
 */
package camera

import app.text.style.g0_2
import app.text.style.q0_2
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.view.ActionMode
import android.view.Menu
import android.view.View
import b1.t0_2
import app.coroutines.v3_2
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import app.prefs.w_2
import view.c0_2
import view.l0_2
import f4.y_2
import app.receiver.d0_2
import app.receiver.t_2
import java.util.Collections
import java.util.concurrent.Executor
import lk.l_2
import q3.j1_2
import q3.m0_2
import u.u_2
import v.q_2
import v.v_2
import x2.b0_2
import x2.h0_2

/**
 * Holds two values whose meaning depends on which of the methods below is used.
 */
class CameraBridge : n2.i_2, j1_2 {
    /**
     * First slot, cast per method: a function in b, the previous y_2 result in applyEditCommands,
     * a CameraManager in camera methods, a w_2 in action-mode methods, a scratch FloatArray in
     * mapViewToRoot, a Map in notifyListeners.
     */
    @JvmField
    var value: Any?

    @JvmField
    var transform: Any?

    constructor(camera: Any?, transform: Any?) {
        this.value = camera
        this.transform = transform
    }

    /**
     * Pairs the system CameraManager, which the camera methods read from value, with a v_2 holder
     * that they read from transform.
     */
    constructor(context: Context, holder: v_2) : this(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager?, holder)

    /**
     * Leaves both slots null, so they must be assigned before any method that casts them runs.
     */
    constructor() : this(null, null)

    @Suppress("UNCHECKED_CAST")
    override fun a(o: Any?): Any? {
        return (transform as (Any?) -> Any?).invoke(o)
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(scope: n2.a_2, o: Any?): Any? {
        return (value as (n2.a_2, Any?) -> Any?).invoke(scope, o)
    }

    /**
     * m goes to b0_2.d first, so mapViewToRoot multiplies into whatever b0_2.d leaves in m.
     */
    override fun c(v: View, m: FloatArray) {
        b0_2.d(m)
        mapViewToRoot(v, m)
    }

    /**
     * Applies each command to the buffer and returns the resulting value, which is also stored.
     */
    fun applyEditCommands(commands: List<*>): y_2 {
        // Set just before each command runs, so after a failure it names the command that threw;
        // earlier commands have already changed the buffer.
        var failedCommand: f4.g_2? = null
        try {
            val size = commands.size
            for (index in 0 until size) {
                val command = commands[index] as f4.g_2
                failedCommand = command
                // Commands run in list order on the same buffer, so the command at index 2 sees
                // the edits of indices 0 and 1.
                command.a(transform as f4.h_2)
            }
        } catch (e: Exception) {
            val buffer = transform as f4.h_2
            val msg = buildString {
                append(
                    "Error while applying EditCommand batch to buffer (length=" + buffer.a.c() +
                        ", composition=" + buffer.c() +
                        ", selection=" + q0_2.g(g0_2.b(buffer.b, buffer.c)) + "):"
                )
                append('\n')
                // Writes the command list into the same message builder, passing along the failed
                // command.
                l_2.F(commands, this, v3_2(15, failedCommand, this@CameraBridge), 60)
            }
            // The original exception stays attached as the cause.
            throw RuntimeException(msg, e)
        }

        val buffer = transform as f4.h_2
        val newText = buffer.a.toString()
        val annotated = a4.h_2(newText)
        val current = transform as f4.h_2
        val newSelection = g0_2.b(current.b, current.c)
        val selectionRange = q0_2(newSelection)
        var kept: q0_2? = null
        // When q0_2.f is false for the previous value's b, the new range is kept as is; otherwise
        // the selection is rebuilt from q0_2.d and q0_2.e of the new selection.
        if (!q0_2.f((value as y_2).b)) {
            kept = selectionRange
        }
        val selection = if (kept != null) kept.a else g0_2.b(q0_2.d(newSelection), q0_2.e(newSelection))

        val newValue = y_2(
            annotated,
            selection,
            (transform as f4.h_2).c()
        )

        // Stored so the next batch checks its selection rule against this result.
        value = newValue
        return newValue
    }

    @Throws(v.a_2::class)
    fun getCameraCharacteristics2(cameraId: String?): CameraCharacteristics {
        try {
            // CameraAccessException is rethrown as v.a_2, so callers of every camera method here
            // catch a single type.
            return (value as CameraManager).getCameraCharacteristics(cameraId)
        } catch (exc: CameraAccessException) {
            throw v.a_2(exc)
        }
    }

    @Throws(v.a_2::class)
    fun getCameraIds2(): Set<*> {
        return Collections.emptySet<Any>()
    }

    /**
     * Forwards a call to wrapped {@link ActionMode.Callback}.
     */
    fun finishActionMode(mode: m.a_2) {
        // The raw mode is converted through wrapper.d before it reaches the wrapped callback.
        val wrapper = value as w_2
        (wrapper.a as ActionMode.Callback).onDestroyActionMode(wrapper.d(mode))
        val delegate = transform as d0_2
        // The pending callback x is removed only when w is set.
        if (delegate.w != null) {
            delegate.l.decorView.removeCallbacks(delegate.x)
        }
        if (delegate.v != null) {
            val running = delegate.y
            // Any animator stored in y by an earlier call gets b called before a new one replaces
            // it.
            running?.b()
            val animator = l0_2.a(delegate.v)
            animator.a(0.0f)
            // Stored in y before d registers t_2, so a later call can reach this animator through
            // y.
            delegate.y = animator
            animator.d(t_2(2, this))
        }
        // Cleared only after the callback and animation steps have used the delegate.
        delegate.u = null
        val group = delegate.A
        c0_2.c(group)
        delegate.L()
    }

    /**
     * Forwards a call to wrapped {@link ActionMode.Callback}.
     */
    @Suppress("UNCHECKED_CAST")
    fun prepareActionMode(mode: m.a_2, menu: Menu): Boolean {
        val group = (transform as d0_2).A
        c0_2.c(group)

        val wrapper = value as w_2
        val callback = wrapper.a as ActionMode.Callback
        val wrappedMode = wrapper.d(mode)
        // Wrapped menus are cached per original menu
        val menus = wrapper.d as t0_2<Any?, Any?>
        // Keyed by the original menu, so repeated prepare calls reuse one wrapped menu instead of
        // building a new n.b0_2 each time.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = n.b0_2(wrapper.b as Context, menu as n.m_2)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * Attempts to open the given {@code cameraId}, delivering device callbacks on {@code executor}.
     */
    @Throws(v.a_2::class)
    fun openCamera2(str: String?, executor: Executor, callback: CameraDevice.StateCallback) {
        // The state callback reaches openCamera only through u_2, which also holds the executor.
        val realCallback = u_2(executor, callback)
        // registry.b fills openCamera's Handler parameter; registry.a holds the
        // availability-callback wrappers.
        val registry = transform as v_2
        try {
            (value as CameraManager).openCamera(
                str,
                realCallback,
                registry.b,
            )
        } catch (exc: CameraAccessException) {
            throw v.a_2(exc)
        }
    }

    /**
     * Registers an availability callback to be notified about camera devices becoming available
     * or unavailable.
     *
     * @param executor The executor which should invoke the callback.
     * @param callback the new callback to send camera availability notices to
     */
    fun registerAvailabilityCallback2(executor: Executor?, callback: CameraManager.AvailabilityCallback?) {
        if (executor == null) {
            throw IllegalArgumentException("executor was null")
        }
        val registry = transform as v_2
        // Lookup and insert happen under registry.a's lock. If a callback is registered twice with
        // executors E1 then E2, the existing wrapper is reused, so E1 is kept and E2 is ignored.
        val wrapper: q_2 = synchronized(registry.a) {
            var wrapper = registry.a.get(callback) as q_2?
            if (wrapper == null) {
                wrapper = q_2(
                    executor,
                    callback
                )
                registry.a.put(callback, wrapper)
            }
            wrapper
        }
        (value as CameraManager).registerAvailabilityCallback(wrapper, registry.b)
    }

    /**
     * Multiplies {@code outMatrix} by the transforms that map {@code view}'s coordinates to its
     * window's coordinates.
     *
     * @param view the view whose coordinates are mapped
     * @param outMatrix the destination matrix to modify
     */
    fun mapViewToRoot(view: View, outMatrix: FloatArray) {
        // The scratch matrix is shared by every call on this instance, so calls must not overlap.
        val workingMatrix = value as FloatArray

        val parent = view.parent
        if (parent is View) {
            // Recursing first makes the ancestors' transforms reach outMatrix before this view's
            // own.
            mapViewToRoot(parent, outMatrix)

            // now translate to parent's coordinates
            val scrollX = -view.scrollX.toFloat()
            // Negated because scrolled content moves the opposite way; scrollY 100 gives a -100
            // offset.
            val scrollY = -view.scrollY.toFloat()
            b0_2.d(workingMatrix)
            b0_2.f(workingMatrix, scrollX, scrollY)
            m0_2.s(outMatrix, workingMatrix)

            // left and top are offsets inside the parent, which the recursion above has already
            // accounted for.
            val viewX = view.left.toFloat()
            val viewY = view.top.toFloat()
            b0_2.d(workingMatrix)
            b0_2.f(workingMatrix, viewX, viewY)
            m0_2.s(outMatrix, workingMatrix)
        } else {
            val location = transform as IntArray
            // getLocationInWindow fills the first two elements, so the array in transform needs at
            // least two.
            view.getLocationInWindow(location)

            val scrollX = -view.scrollX.toFloat()
            val scrollY = -view.scrollY.toFloat()
            b0_2.d(workingMatrix)
            b0_2.f(workingMatrix, scrollX, scrollY)
            m0_2.s(outMatrix, workingMatrix)

            val viewX = location[0].toFloat()
            val viewY = location[1].toFloat()
            b0_2.d(workingMatrix)
            b0_2.f(workingMatrix, viewX, viewY)
            m0_2.s(outMatrix, workingMatrix)
        }

        val matrix = view.matrix

        // The view's own matrix is copied and multiplied only when it is not the identity.
        if (!matrix.isIdentity) {
            h0_2.s(matrix, workingMatrix)
            m0_2.s(outMatrix, workingMatrix)
        }
    }

    /**
     * Stops receiving notifications from a previously registered callback.
     *
     * @param callback The callback to remove from the notification list
     */
    fun unregisterAvailabilityCallback2(callback: CameraManager.AvailabilityCallback?) {
        // A null callback skips the map entirely and yields a null wrapper.
        val wrapper: q_2? = if (callback != null) {
            val registry = transform as v_2
            synchronized(registry.a) {
                // Removed under the same lock used by registration.
                registry.a.remove(callback) as q_2?
            }
        } else {
            null
        }
        // wrapper.a runs before the manager is asked to unregister the wrapper.
        wrapper?.a()
        (value as CameraManager).unregisterAvailabilityCallback(wrapper)
    }

    /**
     * Notifies the listeners held in both maps with the given status: all of them when
     * {@code all} is set, otherwise only those whose flag is true.
     */
    fun notifyListeners(all: Boolean, status: Status) {
        // Each map is copied under its own lock, so listeners are notified outside both locks.
        val valueEntries = synchronized(value as Map<*, *>) {
            HashMap<Any?, Any?>(value as Map<*, *>)
        }

        val transformEntries = synchronized(transform as Map<*, *>) {
            HashMap<Any?, Any?>(transform as Map<*, *>)
        }

        for (entry in valueEntries.entries) {
            // Each map value is a Boolean flag. With all false, an entry whose flag is false is
            // skipped.
            if (all || entry.value as Boolean) {
                (entry.key as BasePendingResult<*>).forceFailureUnlessReady(status)
            }
        }
        for (entry in transformEntries.entries) {
            if (!all && !(entry.value as Boolean)) {
                continue
            }
            (entry.key as ng.h_2).c(jf.d_2(status))
        }
    }
}
