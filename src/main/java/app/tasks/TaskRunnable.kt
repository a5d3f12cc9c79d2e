/*
 * Runs one of many unrelated small jobs, chosen by the integer taskType, on the payload given at
 * construction. Each branch casts the payload to the type it expects, so a mismatched pair throws
 * ClassCastException, and any type outside 0 to 28 falls to the last branch. The jobs include
 * dispatching lifecycle events, showing the soft keyboard, draining queued input commands, saving
 * a string queue to SharedPreferences, writing marked keys, stopping location updates, traced
 * layout passes and emoji font loading. Several branches clear a held callback after use, so
 * running the same task twice does nothing the second time.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import com.microsoft.clarity.g.N
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import org.maplibre.android.maps.MapView

class TaskRunnable(val taskType: Int, val payload: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // g is called once with null and then cleared, so a repeated run finds null and
                // skips the call.
                val task = payload as a0.e_2
                val completer = task.g
                completer?.let {
                    it.a(null)
                    task.g = null
                }
            }

            1 -> {
                a2.f_2.a(payload as a2.f_2)
            }

            2 -> { // Dispatches pending pause and stop events
                // A pause is dispatched only when b is zero. A stop needs a to be zero and c to be
                // set, either just now or by an earlier run, so a stop never comes before a
                // recorded pause.
                val holder = payload as androidx.lifecycle.i0_2
                val registry = holder.f
                if (holder.b == 0) {
                    holder.c = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (holder.a == 0 && holder.c) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    holder.d = true
                }
            }

            3 -> { // Raised priority execution
                val backgroundTask = payload as Runnable
                // A negative value raises the current thread's priority under Android's scheme.
                // The priority stays raised after the task returns.
                android.os.Process.setThreadPriority(-3)
                backgroundTask.run()
            }

            4 -> {
                val editor = payload as b0.r0_2
                // Under the lock on w, y is reset and a pending x is taken and cleared before e
                // handles it, so one pending value is handed over only once.
                synchronized(editor.w) {
                    editor.y = null
                    val pending = editor.x
                    if (pending != null) {
                        editor.x = null
                        editor.e(pending)
                    }
                }
            }

            5 -> {
                (payload as b0.l1_2).p()
            }

            6 -> { // Nullable Runnable execution
                val nullableTask = payload as c.k_2
                val job = nullableTask.b
                job?.let {
                    it.run()
                    nullableTask.b = null
                }
            }

            7 -> {
                c.o_2.b(payload as c.o_2)
            }

            8 -> { // Persists the queue to shared preferences
                val stringPersister = payload as a4.s_2
                val stringDeque = stringPersister.e as ArrayDeque<String>
                // The whole queue is written while locked, so no other holder of the same lock
                // changes it mid-write. Each entry is followed by separator d, so with entries "a"
                // and "b" and separator "," the stored string is "a,b,". commit() writes
                // synchronously on this thread.
                synchronized(stringDeque) {
                    val preferences = stringPersister.b as SharedPreferences
                    val key = stringPersister.c as String?
                    val builder = StringBuilder()
                    val contentDeque = stringPersister.e as ArrayDeque<String>
                    contentDeque.forEach { entry ->
                        builder.append(entry).append(stringPersister.d as String?)
                    }
                    preferences.edit().putString(key, builder.toString()).commit()
                }
            }

            9 -> { // Service timeout fallback
                val wrapper = payload as di.j0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${wrapper.a.action} finishing.")
                wrapper.b.d(null)
            }

            10 -> { // Shows the soft keyboard
                val view = payload as View
                val imManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imManager.showSoftInput(view, 0)
            }

            11 -> { // Processes queued input commands
                val commandExecutor = payload as f4.b0_2
                val imeContext = commandExecutor.b
                val commandQueue = commandExecutor.m

                commandExecutor.n = null

                var startInput: Boolean? = null
                var toggleSoftwareKeyboard: Boolean? = null

                val inputView = commandExecutor.a
                // When another text editor view holds focus, the queued commands are thrown away
                // unapplied, and run() returns without touching the input method.
                if (!inputView.isFocused) {
                    val focusedView = inputView.rootView.findFocus()
                    // Another text editor holds the focus
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        commandQueue.i()
                        return
                    }
                }

                val buffer = commandQueue.a
                val size = commandQueue.c

                // Start and stop commands set startInput and also reset the keyboard toggle to
                // match. A later keyboard command overrides the toggle unless startInput is false.
                // For example, ordinal 0 followed by a non-ShowKeyboard keyboard command ends with
                // startInput true and toggle false. Ordinal 1 followed by ShowKeyboard ends with
                // both false, because the show is ignored once input has stopped.
                for (i in 0 until size) {
                    val command = buffer[i] as f4.a0_2
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            toggleSoftwareKeyboard = startInput
                        }

                        1 -> {
                            startInput = false
                            toggleSoftwareKeyboard = startInput
                        }

                        2, 3 -> {
                            if (startInput != false) {
                                toggleSoftwareKeyboard = command == f4.a0_2.ShowKeyboard
                            }
                        }

                        else -> throw a5.l_2()
                    }
                }

                commandQueue.i()

                // Input is restarted before the keyboard toggle when starting, and after it when
                // stopping, so the keyboard is shown or hidden against the matching input session.
                if (startInput == true) {
                    val imManager = (imeContext.c as kk.h_2<*>).value as InputMethodManager
                    imManager.restartInput(imeContext.b as View)
                }

                toggleSoftwareKeyboard?.let { show ->
                    val inputTarget = (imeContext.d as fi.c_2).b as xi.c_2
                    if (show) {
                        inputTarget.s()
                    } else {
                        inputTarget.o()
                    }
                }

                if (startInput == false) {
                    val imManager = (imeContext.c as kk.h_2<*>).value as InputMethodManager
                    imManager.restartInput(imeContext.b as View)
                }
            }

            12 -> { // Writes the marked keys
                val metadata = payload as dd.a_2
                val pendingRef = metadata.c as AtomicReference<Any?>
                // The pending reference is cleared first. Only the read and unmarking of the keys
                // happen under the lock, so the write by h runs outside it, and an unmarked
                // reference means there is nothing to write.
                pendingRef.set(null)
                val map = synchronized(metadata) {
                    val markable = metadata.b as AtomicMarkableReference<Any?>
                    if (markable.isMarked) {
                        val keys = (markable.reference as fh.d_2).a()
                        markable.set(markable.reference as fh.d_2, false)
                        keys
                    } else {
                        null
                    }
                }
                if (map != null) {
                    val writer = metadata.d as jh.c_2
                    (writer.b as fh.g_2).h(writer.a as String, map, metadata.a)
                }
            }

            13 -> {
                val activeRef = ((payload as b0.g1_2).b as u.r1_2).a as g0.n_2?
                activeRef?.let {
                    val nodeHandler = it.g
                    cg.tg_2.a()
                    // h is set only when neither flag is already set.
                    if (!nodeHandler.g && !nodeHandler.h) {
                        nodeHandler.h = true
                    }
                }
            }

            14 -> {
                val holder = payload as u.v_2
                val value = holder.c.L
                if (value == 4 || value == 5) {
                    holder.c.L(false)
                }
            }

            15 -> {
                val holder = payload as u.w_2
                val value = (holder.a as u.c0_2).L
                if (value == 10) {
                    (holder.a as u.c0_2).E()
                }
            }

            16 -> { // Cancels with interruption
                val futureTask = payload as r4.l_2
                futureTask.cancel(true)
            }

            17 -> { // Stops location updates
                val locationTask = payload as h7.o0
                val callback = locationTask.u_3
                callback?.let {
                    try {
                        // Any failure from removeUpdates is swallowed, and the callback is cleared
                        // either way, so it is removed at most once.
                        locationTask.e().removeUpdates(it)
                    } catch (t: Throwable) {
                        // ignored
                    }
                    locationTask.u_3 = null
                }
            }

            18 -> { // Set value to false
                val state = payload as e2.z0_2<Any?>
                state.value = false
            }

            19 -> {
                MapView.a(payload as MapView)
            }

            20 -> {
                (payload as q0.m_2).close()
            }

            21 -> {
                val layerJob = payload as q0.e_2
                layerJob.j = true
                layerJob.d()
            }

            22 -> {
                val handler = payload as n1.u0_2
                (handler.d as q0.p_2<*, *>?)?.let { map ->
                    for (executor in map.values) {
                        (executor as q0.l_2).b()
                    }
                }
            }

            23 -> { // Dispatches the pending hover exit event
                val animationJob = payload as q3.w_2
                animationJob.y1_2 = false
                val event = animationJob.q1
                // q1 must hold a pending hover-exit event. A null q1 throws NullPointerException
                // and any other action fails the check with IllegalStateException.
                check(event!!.actionMasked == 10) { "The ACTION_HOVER_EXIT event was not cleared." }
                animationJob.H(event)
            }

            24 -> { // Out of frame updates
                val outOfFrameJob = payload as a2.a_2
                // The section ends in finally, so an exception from the job cannot leave the trace
                // section unbalanced on this thread.
                Trace.beginSection("AndroidOwner:outOfFrameExecutor")
                try {
                    outOfFrameJob.invoke()
                } finally {
                    Trace.endSection()
                }
            }

            25 -> { // Measures, lays out and checks semantics
                val measureJob = payload as q3.d0_2
                Trace.beginSection("measureAndLayout")
                try {
                    measureJob.d.u(true)
                } finally {
                    Trace.endSection()
                }

                Trace.beginSection("checkForSemanticsChanges")
                try {
                    measureJob.i()
                } finally {
                    Trace.endSection()
                }

                // L is cleared only after both passes finish. If either throws, the exception
                // leaves run() with L still true.
                measureJob.L = false
            }

            26 -> {
                val contextJob = payload as r0.e_2
                contextJob.f = true
                contextJob.d()
            }

            27 -> {
                val handler = payload as a4.s_2
                (handler.e as q0.p_2<*, *>?)?.let { map ->
                    for (executor in map.values) {
                        (executor as q0.l_2).b()
                    }
                }
            }

            28 -> { // Loads the emoji font
                val fontLoader = payload as r5.p_2
                synchronized(fontLoader.d) {
                    // With no listener h there is no one to report to, so loading is skipped
                    // entirely.
                    if (fontLoader.h == null) {
                        return
                    }
                }

                var resultFailure: Throwable? = null
                try {
                    val queriedFonts = fontLoader.d()
                    val resultCode = queriedFonts.f
                    if (resultCode == 2) {
                        synchronized(fontLoader.d) { }
                    }
                    // Any result code other than 0 aborts, and the catch below sends the exception
                    // to the listener.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    // The two nested trace sections each close in a finally, so they stay balanced
                    // even when opening the file fails. The try expression yields the repository
                    // built from the typeface and the mapped buffer.
                    val parsedMetadataList = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(cg.nb_2.i("TypefaceCompat.createFromFontInfo"))
                        val heldTypeface = try {
                            w4.e_2.a.b(fontLoader.a, arrayOf(queriedFonts), 0)
                        } finally {
                            Trace.endSection()
                        }

                        val targetByteBuffer = cg.nb_2.g(fontLoader.a, queriedFonts.a)

                        if (targetByteBuffer == null || heldTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            di.w_2(heldTypeface, dg.aa_2.a(targetByteBuffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    synchronized(fontLoader.d) {
                        val listener = fontLoader.h
                        listener?.b(parsedMetadataList)
                    }
                    fontLoader.b()
                } catch (throwable: Throwable) {
                    resultFailure = throwable
                }

                resultFailure?.let {
                    synchronized(fontLoader.d) {
                        val listener = fontLoader.h
                        listener?.a(it)
                    }
                    fontLoader.b()
                    return
                }
            }

            else -> {
                N.a(payload as N)
            }
        }
    }
}
