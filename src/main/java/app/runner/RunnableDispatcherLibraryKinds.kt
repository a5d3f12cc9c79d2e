// RunnableDispatcher's library tags, moved here unchanged and out of the build: OkHttp's TaskRunner, Play services' RPC timeout, WakeLock and connection, Firebase Analytics' measurement, AppCompat/androidx and Compose internals under obfuscated names that exist nowhere.
package app.runner

import android.content.ComponentName
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import b0.x1
import app.ui.bf_2
import app.ui.m1_2
import h0.w_2
import app.location.FixKind
import app.location.FusedLocationCallback
import app.location.GnssLogger
import app.location.LocationHealth
import app.location.LocationTracker
import app.location.SpoofDetector
import app.location.WatchdogDecision
import app.location.WitnessTracker
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import jg.a1_2
import jg.b0_2
import jg.b2_2
import jg.c3_2
import jg.e4_2
import jg.f3_2
import jg.g3_2
import jg.j3_2
import jg.k1_2
import jg.m3_2
import jg.n3_2
import jg.o3_2
import jg.t3_2
import jg.v0_2
import kf.q_2
import app.connection.a0_2
import o.q1_2

/**
 * Runs one of many unrelated jobs picked by tag, and each job casts target to the type it expects.
 * A tag paired with the wrong target therefore fails with ClassCastException only when run() is
 * called. The secondary constructors fix the tag for their argument types.
 */
class RunnableDispatcherLibraryKinds(
    @JvmField val tag: Int,
    @JvmField val target: Any?,
) : Runnable {
    constructor(connection: kf.o_2, callback: FusedLocationCallback) : this(22, callback)

    /**
     * The flag does not reach the instance: only tag 9 and the verdict are kept.
     */
    constructor(verdict: v0_2, flag: Boolean) : this(9, verdict)

    /**
     * Pairs tag 13 with the controller; the second argument is not stored.
     */
    constructor(controller: e4_2, unused: fk.a_2) : this(13, controller)

    override fun run() {
        when (tag) {
            9 -> (target as v0_2).a.N()
            // Tag 8 drains target's queue through runSerialized, which resets the queue state if
            // an Error escapes.
            8 -> runSerialized()
            6 -> {
                val b = target as i5.d_2
                val timer = b.c
                val s = b.a
                // A stopped scroller ignores frames that were already posted.
                if (!b.o) return
                // The first frame after a start resets the timing. From then on, s.f holds the
                // time of the previous frame.
                if (b.m) {
                    // Clearing m limits this reset to the first frame after a start. A g of -1
                    // means no stop time is set, which the check below reads as still running.
                    b.m = false
                    s.e = AnimationUtils.currentAnimationTimeMillis()
                    s.g = -1L
                    // f starts equal to e, so the first frame's dt is the time since this reset,
                    // and the zero check below passes.
                    s.f = s.e
                    s.h = 0.5f
                }
                // The job continues while no stop time is set (s.g <= 0) or the ramp-down window
                // s.i after s.g has not passed, and only while b.e() still allows scrolling.
                if ((s.g <= 0 ||
                        (AnimationUtils.currentAnimationTimeMillis() <= s.g + s.i.toLong())) &&
                    b.e()
                ) {
                    // A single synthetic ACTION_CANCEL is sent, only on the first scrolling frame,
                    // so the view drops the gesture it was tracking before the list moves under
                    // it.
                    if (b.n) {
                        b.n = false
                        // Down time and event time are both now, and the coordinates and meta
                        // state are zero. The event is recycled as soon as onTouchEvent returns,
                        // so nothing may keep it.
                        val now = SystemClock.uptimeMillis()
                        val event = MotionEvent.obtain(
                            now, now,
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0,
                        )
                        timer.onTouchEvent(event)
                        event.recycle()
                    }

                    // A zero s.f means no start time was recorded, so dt below would be the full
                    // clock value.
                    if (s.f == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }

                    val t = AnimationUtils.currentAnimationTimeMillis()
                    val intr = s.a(t)
                    // dt is taken from the previous frame's time before f moves to t, so each
                    // frame counts only its own gap, about 16 at sixty frames a second.
                    val dt = t - s.f
                    s.f = t
                    // The scale -4x²+4x peaks at 1.0 when x is 0.5 and falls to 0 at 0 and 1. For
                    // example, with dt 16, x 0.5 and s.d 2, the list moves 32. With x 0.25 the
                    // scale is 0.75 and the move is 24.
                    val distance = (dt * (-4.0f * intr * intr + 4.0f * intr) * s.d).toInt()
                    // toInt() truncates toward zero, so a product of 23.9 scrolls 23 and anything
                    // below 1 moves nothing this frame.
                    b.q.scrollListBy(distance)
                    // The job reposts itself on the next animation frame until the condition above
                    // fails.
                    timer.postOnAnimation(this)
                } else {
                    // Clearing the flag ends the loop; the next frame that is already posted
                    // returns early.
                    b.o = false
                }
            }

            1 -> {
                // Tasks are drained until runner.c() returns null. The lock is held only while
                // taking the next task, not while it runs.
                while (true) {
                    val runner = target as gm.d_2
                    // c() is called while holding the runner's monitor; a null from it ends both
                    // the loop and this run.
                    val task = synchronized(runner) {
                        runner.c()
                    } ?: return

                    // The queue is read once before the run, so the start, failure and finish
                    // lines all name the same queue.
                    val oldQueue = task.c!!
                    // Logging is decided once per task, so a finish line is never written without
                    // the start time it measures from.
                    val loggingEnabled = gm.d_2.j.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggingEnabled) {
                        startNanos = System.nanoTime()
                        bf_2.a(task, oldQueue, "starting")
                    } else {
                        // -1 is never read: every use of startNanos is guarded by loggingEnabled.
                        startNanos = -1L
                    }

                    try {
                        gm.d_2.a(runner, task)
                    } catch (e: Throwable) {
                        // On any Throwable, this runner is handed back to the executor before the
                        // error is rethrown. Tasks still waiting then get another drain while this
                        // thread's loop ends. The finally logs the failure even if execute itself
                        // throws.
                        try {
                            (runner.a.b as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggingEnabled) {
                                bf_2.a(
                                    task,
                                    oldQueue,
                                    "failed a run in " + bf_2.b(System.nanoTime() - startNanos),
                                )
                            }
                        }
                    }
                    // Reached only when the task returned normally; the loop then asks for the
                    // next task.
                    if (loggingEnabled) {
                        bf_2.a(
                            task,
                            oldQueue,
                            "finished run in " + bf_2.b(System.nanoTime() - startNanos),
                        )
                    }
                }
            }

            0 -> {
                val dispatcher = target as ng.h_2
                val handler = dispatcher
                // A new exception is made on each run, carrying only the TIMEOUT message; when c
                // returns false, it is dropped without a trace.
                val watchdogCaught = IOException("TIMEOUT")
                // The timeout is logged only when handler.c accepts it.
                if (handler.c(watchdogCaught)) {
                    Log.w("Rpc", "No response")
                }
            }

            7 -> {
                val r = target as x1
                // getAndSet(null) claims the pending reference atomically. The callbacks are
                // removed only by the run that saw it still set.
                val errorRef = (r.d as j0.b_2).a.getAndSet(null)
                if (errorRef != null) {
                    (r.b as Handler).removeCallbacks(r.d as j0.b_2)
                }
            }

            11 -> {
                // ctx passes through k1_2.l before ctx.D is called, the same order tag 12 keeps
                // for field before each use of it.
                val owner = ((target as rg.a_2).c as g3_2).c
                val ctx = (owner.b as k1_2).g
                k1_2.l(ctx)
                ctx.D(f3_2(owner, 0))
            }

            18 -> {
                val c = target as k0.o_2
                // Tag 18 clears b and then a, with no lock taken here.
                c.b = null
                c.a = null
            }

            21 -> (target as kf.z_2).k.d(hf.b_2(4))
            12 -> {
                val v = target as m3_2
                val owner = v.c.b as o3_2
                // u() runs both before the background log and again before e is set.
                owner.u()
                val field = (owner.b as k1_2).f
                val context: Context = (owner.b as k1_2).a
                k1_2.l(field)
                field.n.b("Application going to the background")
                val originChecker = (owner.b as k1_2).e
                k1_2.j(originChecker)
                originChecker.t.b(true)
                owner.u()
                // e is already true when the provider and upload steps below run.
                owner.e = true
                val field2 = (owner.b as k1_2).d
                // When field2.I() is true the provider is left alone, yet the backgrounded time
                // below is logged either way.
                if (!field2.I()) {
                    val l = v.b
                    val provider = owner.g
                    provider.h(l, false, false)
                    (provider.c as n3_2).c()
                }
                // The logged value is v.a as stored with the job; no clock is read here.
                val snap = v.a
                k1_2.l(field)
                field.m.c(snap, "Application backgrounded at: timestamp_millis")
                val manager = (owner.b as k1_2).m
                k1_2.k(manager)
                manager.u()
                val src = manager.b as k1_2
                manager.v()
                // The branch below calls src.o() again rather than reusing segs, and runs u() and
                // v() on that result too.
                val segs = src.o()
                segs.u()
                segs.v()
                // detector is looked up only when segs.B() is true; a false B() returns true
                // without reading it.
                fun needsDescriptor(): Boolean {
                    if (!segs.B()) return true
                    val detector = (segs.b as k1_2).i
                    k1_2.j(detector)
                    return detector.b0() >= 242600
                }
                // A descriptor is sent when segs.B() is false or detector.b0() is at least 242600.
                if (needsDescriptor()) {
                    val next = src.o()
                    next.u()
                    next.v()
                    next.I(
                        c3_2(
                            next,
                            next.K(true),
                            1,
                        ),
                    )
                }
                // The batch upload is scheduled only when field2.E(null, b0_2.O0) holds; otherwise
                // the tag ends after the descriptor step.
                if (field2.E(null, b0_2.O0)) {
                    val probe = (owner.b as k1_2).i
                    k1_2.j(probe)
                    // The delay is 1 000 ms when the probe matches this package. Otherwise the
                    // configured value for b0_2.E applies.
                    val batchDelay: Long =
                        if (probe.V(context.packageName, field2.d)) {
                            1_000L
                        } else {
                            // Nothing here bounds the configured value, so whatever B returns
                            // reaches the log and u.y unchanged.
                            field2.B(context.packageName, b0_2.E)
                        }
                    k1_2.l(field)
                    field.o.c(batchDelay, "[sgtm] Scheduling batch upload with minimum latency in millis")
                    // u goes through k1_2.i before y, the same order tag 14 uses for its own
                    // delay.
                    k1_2.i((owner.b as k1_2).u)
                    (owner.b as k1_2).u.y(batchDelay)
                }
            }

            10 -> {
                val b = target as g3_2
                val c = b.c
                val a = c.b as k1_2
                val f = ComponentName(
                    a.a,
                    "com.google.android.gms.measurement.AppMeasurementService",
                )
                // Tag 10 builds a ComponentName from a.a and the service class named in the
                // string, then hands it to F; nothing else is done with it.
                app.ui.compat.F(f)
            }

            17 -> (target as rg.b_2).cancel(true)
            13 -> {
                val e = target as e4_2
                // Each component below, except k and d, is created, has w() called, and only then
                // is stored on e. Those fields therefore never hold a component whose w() has not
                // run.
                e.b().u()
                e.k = a1_2(e)
                val j = jg.m_2(e)
                j.w()
                e.c = j
                val c = e.a
                val u = e.d0()
                // a0_2.g receives e.a before that same value is stored as u.e.
                a0_2.g(c)
                u.e = c
                val h = j3_2(e)
                h.w()
                e.i_3 = h
                val t = jg.c_2(e)
                t.w()
                e.f = t
                val q = jg.t0_2(e, 1)
                q.w()
                e.h = q
                val j2 = t3_2(e)
                j2.w()
                e.e = j2
                // d gets a v0_2 with no w() call; v0_2 is the same type that tag 9 takes as its
                // target.
                e.d = v0_2(e)
                // A mismatch between r and s is logged, and initialization still goes on.
                if (e.r != e.s) {
                    e.a().g.d(e.r, e.s, "Not all upload components initialized")
                }
                // m turns true only after every component field above is assigned; the mismatch
                // logged above does not hold it back.
                e.m.set(true)
                e.a().o.b("UploadController is now fully initialized")
                e.b().u()
                val bridge = e.c
                // bridge and bridge2 are both e.c, read twice, and each read goes through e4_2.T
                // before use.
                e4_2.T(bridge)
                bridge.E()
                val bridge2 = e.c
                e4_2.T(bridge2)
                bridge2.u()
                bridge2.v()
                if (bridge2.b0()) {
                    val maxAge = b0_2.w0
                    // A max age of 0 turns the purge off.
                    if ((maxAge.a(null) as Long) != 0L) {
                        // maxAge.a(null) is read again for the bound argument, so the delete uses
                        // the value it gives at that moment. SQLite turns the bound texts into
                        // numbers for the subtraction and the cast, so the comparison is numeric.
                        val dbHandle: SQLiteDatabase = bridge2.j0()
                        val target = bridge2.b as k1_2
                        // abs() removes rows that are too far from now in either direction, so
                        // rows dated in the future are removed too. For example, with a max age of
                        // 86 400 000, rows more than one day before or after now go.
                        val rowsDeleted: Int =
                            dbHandle.delete(
                                "trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                arrayOf(
                                    System.currentTimeMillis().toString(), maxAge.a(null)
                                        .toString(),
                                ),
                            )
                        // Nothing is logged when no row fell outside the window.
                        if (rowsDeleted > 0) {
                            val log = target.f
                            k1_2.l(log)
                            log.o.c(
                                rowsDeleted,
                                "Deleted stale trigger uris. rowsDeleted",
                            )
                        }
                    }
                }
                // A zero value means the first-run time was never recorded. e.e() then runs once
                // and the current time is stored.
                if (e.i_3.i.a() == 0L) {
                    val firstRun = e.i_3.i
                    e.e()
                    firstRun.b(System.currentTimeMillis())
                }
                // N() runs on every initialization, after the first-run step.
                e.N()
            }

            24 -> notifyListener()
            14 -> {
                val z = target as i.z_2
                val src = z.b as k1_2
                k1_2.i(src.u)
                // Tag 14 passes the configured b0_2.D value to u.y, the same call tag 12 makes
                // with its batch delay.
                src.u.y(b0_2.D.a(null) as Long)
            }

            22 -> throw NullPointerException()
            23 -> releaseTimedOutWakeLock()
            19 -> (target as q_2).h()
            20 -> {
                val q = (target as w_2)
                val client = q.b as q_2
                val cns = client.e
                // The message takes the runtime class name of cns, so a subclass reports its own
                // name.
                cns.c("" + cns.javaClass.name + " disconnecting because it was signed out.")
            }

            15 -> {
                val src = target as k1_2
                val detector = src.i
                val field = src.m
                k1_2.j(detector)
                detector.u()
                // Only Q() == 1 counts as eligible. The work then runs on a new thread, not on the
                // caller.
                if (detector.Q() == 1L) {
                    k1_2.k(field)
                    field.u()
                    val hm = field.m
                    // hm may be null; c() is then skipped and the thread still starts.
                    hm?.c()
                    k1_2.k(field)
                    val task = b2_2(field, 3)
                    // The thread is started and not kept, so nothing here waits for it or learns
                    // whether it failed.
                    Thread(task).start()
                } else {
                    val log = src.f
                    k1_2.l(log)
                    log.j.b("registerTrigger called but app not eligible")
                }
            }

            25 -> {
                val b = target as q1_2
                // l is cleared before drawableStateChanged(), so the refresh already sees it as
                // null.
                b.l = null
                b.drawableStateChanged()
            }

            26 -> {
                val s = (target as SearchAutoComplete)
                // The flag makes showing the keyboard a one-shot: it is cleared once the keyboard
                // is asked for.
                if (s.f) {
                    val imm = s.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE,
                    ) as InputMethodManager
                    // Flags 0 asks for no extra options, and the result of showSoftInput is not
                    // checked, so f is cleared even when the keyboard does not appear.
                    imm.showSoftInput(s, 0)
                    s.f = false
                }
            }

            27 -> {
                val t = target as Toolbar
                val menuView: ActionMenuView? = t.a
                // With no menu view, or a null t on it, nothing runs.
                menuView?.t?.l()
            }

            16 -> {
                val r = target as k.e_2
                r.a(true)
                // invalidateSelf() follows a(true), so the redraw is requested after that call.
                r.invalidateSelf()
            }

            else -> {
                // Re-dispatches the last pointer event as a move or hover move.
                val d = target as q3.w_2
                // Any other pending copy of this job is dropped, so only one re-dispatch happens
                // per posting.
                d.removeCallbacks(this)
                // Without a stored event there is nothing to replay.
                val ev = d.q1 ?: return
                // Any tag not listed above, including 2 to 5, lands here and expects a q3.w_2
                // target. Only the first pointer's tool type decides whether the event counts as a
                // mouse.
                val isMouse = ev.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                val action = ev.actionMasked
                val doneDrag = if (isMouse) {
                    action == MotionEvent.ACTION_HOVER_EXIT || action == MotionEvent.ACTION_UP
                } else {
                    action == MotionEvent.ACTION_UP
                }
                // Nothing is replayed after the pointer lifts, or after a mouse leaves the view.
                if (!doneDrag) {
                    // Hover events are replayed as hover moves and touch events as moves, so the
                    // kind of stream is kept.
                    val hasEdgeHit = action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER
                    val replacement = if (hasEdgeHit) {
                        MotionEvent.ACTION_HOVER_MOVE
                    } else {
                        MotionEvent.ACTION_MOVE
                    }
                    // q1 is not cleared here, so a later posting replays the same stored event
                    // again, with the action chosen above.
                    d.I(ev, replacement, d.r1, false)
                }
            }
        }
    }

    /**
     * Only Errors get here, because drainQueue logs RuntimeExceptions itself. The state goes back
     * to 1 so the next submission can start a new drain.
     */
    private fun runSerialized() {
        try {
            drainQueue()
        } catch (e: Error) {
            // The reset takes executor.a's lock, the same one drainQueue holds whenever it changes
            // d.
            val executor = target as j0.h_2
            synchronized(executor.a) {
                executor.d = 1
            }
            throw e
        }
    }

    /**
     * All of this happens under h.a. The job returns at once when h.b() is false. After h.d(), if
     * h.b() is still true, c is set to 1 and h.e() runs.
     */
    private fun releaseTimedOutWakeLock() {
        val h = target as mg.a_2
        synchronized(h.a) {
            if (!h.b()) return
            // The log line is written while h.a is held, before d() runs.
            android.util.Log.e("WakeLock", "${h.j} ** IS FORCE-RELEASED ON TIMEOUT **")
            h.d()

            if (h.b()) {
                h.c = 1
                h.e()
            }
        }
    }

    private fun notifyListener() {
        val holder = target as ng.l_2
        // b() is called while holding holder.c, so it cannot overlap other code that locks the
        // same object.
        synchronized(holder.c) {
            (holder.d as ng.b_2).b()
        }
    }

    /**
     * State 4 marks an active drain: a second entry returns without running anything. e counts how
     * many drains have started.
     */
    fun drainQueue() {
        val executor = target as j0.h_2
        var started = false
        var wasInterrupted = false
        try {
            while (true) {
                // Only the state changes and the poll happen under executor.a; each task runs with
                // the lock released.
                val runnable: Runnable = synchronized(executor.a) {
                    if (!started) {
                        // A second caller returns here before e is counted or d is touched,
                        // leaving the drain already running in charge.
                        if (executor.d == 4) {
                            return
                        }
                        // e and d change only on the first pass, so one call counts one drain,
                        // however many tasks it runs.
                        executor.e++
                        executor.d = 4
                        started = true
                    }
                    val next = executor.a.poll() as Runnable?
                    if (next == null) {
                        // d goes back to 1 under the same lock as the empty poll, so a task queued
                        // after this point sees state 1, not 4.
                        executor.d = 1
                        return
                    }
                    next
                }
                // Each task starts with the interrupt flag cleared. Any interrupt that was seen is
                // restored on exit.
                wasInterrupted = wasInterrupted or Thread.interrupted()
                try {
                    runnable.run()
                } catch (t: RuntimeException) {
                    // A RuntimeException is logged and the loop moves on to the next task. An
                    // Error leaves the loop with d still 4, and runSerialized then resets it.
                    m1_2.e(
                        "SequentialExecutor",
                        "Exception while executing runnable " + runnable,
                        t,
                    )
                }
            }
        } finally {
            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
