/*
 * Adapts one object to many callback interfaces. kind records which role an instance was built
 * for, and target holds the object that role works on, cast to the needed type inside each method.
 * A method called on an instance whose target has another type fails with ClassCastException, so
 * each method must be paired with the matching constructor. accept and toString branch on kind
 * directly. checkForeground and onTick both lead into startSession and share storage's m flag:
 * true marks a session still to start, and startSession clears it when k1.f() holds. setState
 * updates a state flow by retrying a compare-and-set until it succeeds.
 */
package app.receiver

import android.app.ActivityManager
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.NetworkOnMainThreadException
import android.os.Parcel
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.y0_2

import app.ui.kb

import e2.r2_2

import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

import jg.e4_2
import jg.i4_2
import jg.k1_2
import jg.n2_2
import jg.o3_2
import jg.r0_2
import jg.u1_2
import jg.x1

import m5.b1_2
import m5.c1_2
import m5.u0_2

import nl.a1_2

import o.w0_2

import p3.y1

class DispatchWrapper(@JvmField val kind: Int, @JvmField var target: Any?) : i4_2, r0_2, k0.a_2,
    r4.j, kf.m_2, ng.e_2, n.x_2, w0_2, n.k_2 {

    companion object {
        @JvmStatic
        fun ofName(code: String?): DispatchWrapper {
            val result: u1_2
            // TextUtils.isEmpty is true for null, so code is non-null by the time the length test
            // and code!! run.
            result = if (!TextUtils.isEmpty(code) && code!!.length <= 1) {
                x1.e(code[0])
            } else {
                u1_2.UNINITIALIZED
            }
            return DispatchWrapper(6, result)
        }
    }

    /**
     * Passes the message and the f == null test to kb.f before storing completer, then returns a
     * label built from this wrapper's own toString.
     */
    override fun C(completer: r4.i_2): Any? {
        val callback = target as k0.o_2
        kb.f("The result can only set once!", callback.f == null)
        callback.f = completer
        return "ListFuture[" + this + "]"
    }

    override fun D(menu: n.m_2?) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.t
        // When the toolbar's presenter reports h() as true, the loop is skipped and no provider
        // sees the menu.
        if (presenter != null && presenter.h()) {
            return
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed during
        // the loop do not affect this pass.
        for (provider in toolbar.G.c as CopyOnWriteArrayList<y0_2>) {
            provider.a.t(menu)
        }
    }

    override fun a(menu: n.m_2?, allMenusAreClosing: Boolean) {
        // n.e0_2 menus get their c(false) call before the callback hears of the close.
        if (menu is n.e0_2) {
            menu.z.k().c(false)
        }
        val callback = (target as o.k_2).e
        if (callback != null) {
            callback.a(menu, allMenusAreClosing)
        }
    }

    /**
     * Kind 18 sends transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY), so nothing is awaited
     * and source.b(null) runs as soon as the send returns. Every other kind wraps source in a
     * pf.f_2 binder that is written into the parcel, so source is reached through that binder
     * rather than here.
     */
    override fun accept(p1: Any?, p2: Any?) {
        when (kind) {
            18 -> {
                val client: lf.e_2 = p1 as nf.c_2
                val source = p2 as ng.h_2
                val service: ag.a_2 = client.t() as nf.a_2
                val request = target as lf.o_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.f)
                xf.a_2.c(parcel, request)
                try {
                    service.e.transact(1, parcel, null, 1)
                } finally {
                    parcel.recycle()
                }
                source.b(null)
            }
            else -> {
                val client: lf.e_2 = p1 as pf.h_2
                val source = p2 as ng.h_2
                val callback = pf.f_2(1, source)
                val service: ag.a_2 = client.t() as pf.e_2
                val request = target as pf.a_2
                val parcel = Parcel.obtain()
                // The parcel layout is interface token, callback binder, request, then a null
                // binder; the receiving side reads in this order, so the writes must not be
                // reordered.
                parcel.writeInterfaceToken(service.f)
                xf.a_2.a
                parcel.writeStrongBinder(callback)
                xf.a_2.c(parcel, request)
                parcel.writeStrongBinder(null)
                service.a(parcel, 2)
            }
        }
    }

    override fun apply(p1: Any?): rg.b_2 {
        return k0.k_2.c((target as r.a_2).apply_2(p1))
    }

    /**
     * A non-empty origin is rejected with IllegalStateException; otherwise the bundle is recorded
     * as an "_err" event with origin "auto" and the current wall-clock time.
     */
    override fun b(origin: String?, name: String?, bundle: Bundle?) {
        val container = target as n2_2
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        container.z("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    /**
     * Returns false for the presenter's own menu c, delegates any other menu to callback e, and
     * returns false when no callback is set.
     */
    override fun c(menu: n.m_2?): Boolean {
        val presenter = target as o.k_2
        if (menu === presenter.c) {
            return false
        }
        val callback = presenter.e
        if (callback != null) {
            return callback.c(menu)
        }
        return false
    }

    /**
     * Empty bodies: calls through these interface methods have no effect.
     */
    override fun d(state: Int) {}

    override fun e(position: Int) {}

    override fun f(position: Int, offset: Float) {}

    override fun g(name: String?, status: Int, error: Throwable?, response: ByteArray?, headers: Map<*, *>?) {
        (target as e4_2).A(name, status, error, response, headers)
    }

    override fun h(menu: n.m_2?, item: MenuItem?): Boolean {
        return false
    }

    /**
     * An unattached node is reported through m3.a_2.b, and the add then still goes ahead; the
     * target is the y1 set created for kind 25.
     */
    fun addNode(p1: p3.h0_2) {
        if (!p1.I()) {
            m3.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (target as y1<p3.h0_2>).add(p1)
    }

    fun getState(): b1_2 {
        return (target as a1_2).value as b1_2
    }

    /**
     * When initializer.c() is 1, i4.l_2(true) is returned at once; otherwise a future seeded with
     * FALSE is returned and handed, with this wrapper, to i4.h_2, which is registered on the
     * initializer.
     */
    fun getCompletionFuture(): r2_2<Boolean?> {
        val initializer = r5.i_2.a()
        if (initializer.c() == 1) {
            return i4.l_2(true)
        } else {
            val settableFuture = e2.x_2.t(java.lang.Boolean.FALSE)
            initializer.h(i4.h_2(settableFuture, this))
            return settableFuture
        }
    }

    fun notifyVisibility(view: View, virtualId: Int, isVisible: Boolean) {
        // AutofillManager.notifyViewVisibilityChanged with a virtual id exists only from API 27,
        // so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 27) {
            (target as AutofillManager).notifyViewVisibilityChanged(
                view,
                virtualId,
                isVisible
            )
        }
    }

    /**
     * For each change, emits a j3.s_2 that merges the change with state remembered from earlier
     * events for the same id, then updates that memory. An id with no entry takes its millis and
     * lastSeen from the change itself with pressed false; a remembered id takes them from its
     * stored entry, with lastSeen passed through converter.G. The map keeps an entry only while
     * change.e is true, so an id whose e was true, then false, has no entry at its next event.
     */
    fun produceEvent(event: m7.c_2, converter: q3.w_2): com.google.android.gms.internal.measurement.i4_2 {
        val previous = target as b1.q_2
        val changes = event.a as List<*>
        // The output map is sized to the change count, since exactly one entry is written per
        // change.
        val produced = b1.q_2(changes.size)
        val size = changes.size
        for (i in 0 until size) {
            val change = changes[i] as j3.u_2
            val otherUid = change.a
            val old = previous.d(otherUid) as j3.t_2?
            var millis: Long
            var lastSeen: Long
            var pressed: Boolean
            if (old == null) {
                millis = change.b
                lastSeen = change.d
                pressed = false
            } else {
                millis = old.a
                pressed = old.c
                lastSeen = converter.G(old.b)
            }
            val id = change.a
            produced.i(
                id,
                j3.s_2(
                    id, change.b, change.d,
                    change.e,
                    change.f,
                    millis,
                    lastSeen,
                    pressed,
                    change.g,
                    change.i,
                    change.j,
                    change.k
                )
            )
            // Remembering happens after the output entry is built, so this event's output always
            // reflects the previous event's state.
            val down = change.e
            if (down) {
                previous.i(
                    otherUid,
                    j3.t_2(change.b, change.c, down)
                )
            } else {
                previous.j(otherUid)
            }
        }
        return com.google.android.gms.internal.measurement.i4_2(produced, event)
    }

    /**
     * The duplicate check and the insert happen under one lock on the list, so two threads cannot
     * both add the same listener; a match by equals logs a warning and returns. Direct
     * registration is tried first when sdk.f exists; the listed exception types fall through to
     * sdk.a with a w0_2 task, any other exception is rethrown, and a null sdk.f goes straight to
     * sdk.a.
     */
    fun registerListener(listener: vg.b_2?) {
        val sdk = target as com.google.android.gms.internal.measurement.k1_2
        val list = sdk.c
        // synchronized is inline, so the return inside the loop leaves registerListener itself.
        val wrapper = synchronized(list) {
            for (i in 0 until list.size) {
                if (listener == (list[i] as Pair<*, *>).first) {
                    Log.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            val created = com.google.android.gms.internal.measurement.h1_2(listener)
            list.add(Pair(listener, created))
            created
        }
        if (sdk.f != null) {
            try {
                sdk.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException ->
                        Log.w("FA", "Failed to register event listener on calling thread. Trying again on the dynamite thread.")
                    else -> throw e
                }
            }
        }
        sdk.a(com.google.android.gms.internal.measurement.w0_2(sdk, wrapper, 4))
    }

    /**
     * Returns whatever the set's remove reports; an unattached node is reported first but still
     * removed.
     */
    fun removeNode(p1: p3.h0_2): Boolean {
        if (!p1.I()) {
            m3.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (target as y1<p3.h0_2>).remove(p1)
    }

    override fun onSuccess(p0: Any?) {
        ((target as h0.w_2).b as ng.h_2).a.n()
    }

    /**
     * Compare-and-set loop: read the value, choose the next state, and retry flow.j until no other
     * writer changed the value in between. A u0_2 or c1_2.b current state is always replaced; an
     * m5.e_2 is replaced only when newState.a is larger, so a=2 with new a=3 becomes new, but new
     * a=2 keeps the current one; an m5.k0_2 is kept; any other state throws a5.l_2.
     */
    fun setState(newState: b1_2) {
        val flow = target as a1_2
        var value: Any?
        var next: Any?
        do {
            value = flow.value
            val current = value as b1_2?
            next = current
            if (next !is u0_2 && next != c1_2.b) {
                if (next !is m5.e_2) {
                    if (next !is m5.k0_2) {
                        throw a5.l_2()
                    }
                } else if (newState.a > current!!.a) {
                    next = newState
                }
            } else {
                next = newState
            }
            // The flow stores null as a dedicated marker object
            val nullMarker = ol.c_2.b
            if (value == null) {
                value = nullMarker
            }
            if (next == null) {
                next = nullMarker
            }
        } while (!flow.j(value, next))
    }

    /**
     * Acts only when storage.E accepts the current time: it sets the pending flag, and if the
     * process importance is 100 (RunningAppProcessInfo.IMPORTANCE_FOREGROUND) logs the detection
     * and starts a session now.
     */
    fun checkForeground() {
        val service = target as o3_2
        service.u()
        val scion = service.b as k1_2
        val storage = scion.e
        k1_2.j(storage)
        if (storage.E(System.currentTimeMillis())) {
            val storage2 = scion.e
            k1_2.j(storage2)
            storage2.m.b(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object in place; the importance field is read only
            // after this call.
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                val log = scion.f
                k1_2.l(log)
                log.o.b("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * storage.q is always updated with the given value, and a session starts whenever the pending
     * flag is true, whether set by this call or left from an earlier one.
     */
    fun onTick(duration: Long) {
        val service = target as o3_2
        service.u()
        service.y()
        val scion = service.b as k1_2
        val storage = scion.e
        k1_2.j(storage)
        if (storage.E(duration)) {
            k1_2.j(storage)
            storage.m.b(true)
            scion.q().z()
        }
        k1_2.j(storage)
        storage.q.b(duration)
        if (storage.m.a()) {
            this.startSession(duration)
        }
    }

    /**
     * Does nothing unless k1.f() holds. The session id is the timestamp in whole seconds, and
     * starting clears the pending flag so onTick does not start another session.
     */
    fun startSession(timestamp: Long) {
        val service = target as o3_2
        service.u()
        val k1 = service.b as k1_2
        if (k1.f()) {
            val storage = k1.e
            k1_2.j(storage)
            storage.q.b(timestamp)
            val realtime = SystemClock.elapsedRealtime()
            val log = k1.f
            k1_2.l(log)
            log.o.c(realtime, "Session started, time")
            // Integer division truncates, so a timestamp of 90_500 ms gives session id 90.
            val millis = timestamp / 1000L
            val events = k1.m
            k1_2.k(events)
            events.F(timestamp, millis, "auto", "_sid")
            k1_2.j(storage)
            storage.r.b(millis)
            storage.m.b(false)
            val bundle = Bundle()
            bundle.putLong("_sid", millis)
            k1_2.k(events)
            events.C(timestamp, bundle, "auto", "_s")
            val referrer = storage.w.h()
            // The "_ssr" event is sent only when a stored referrer exists; an empty or null one is
            // skipped.
            if (!TextUtils.isEmpty(referrer)) {
                val bundle2 = Bundle()
                bundle2.putString("_ffr", referrer)
                k1_2.k(events)
                events.C(timestamp, bundle2, "auto", "_ssr")
            }
        }
    }

    override fun toString(): String {
        // Only kind 25 delegates to its y1 set; other kinds use Object.toString.
        return if (kind != 25) {
            super.toString()
        } else {
            val target = target as y1<*>
            target.toString()
        }

    }

    constructor(kind: Int, isChecked: Boolean) : this(kind, null)

    constructor(target: kf.l_2, listener: kf.h_2) : this(13, target)

    constructor(api: pf.g_2, target: pf.a_2) : this(26, target)

    constructor(repository: j7.f_2) : this(3, repository)

    /**
     * Kind 27 holds the flag in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(value: Boolean) : this(27, AtomicBoolean(value))

    /**
     * Kind 2 holds its reference weakly, so this wrapper does not keep the object alive.
     */
    constructor(reference: n2.b_2) : this(2, WeakReference(reference))

    /**
     * Kind 24 copies the values, so later changes to the caller's array do not reach the list, and
     * appends the copy at the list's current size; a null array gives an empty list built with 16.
     * Growth takes the larger of the needed size and 1.5 times the old capacity, so 4 slots
     * needing 10 become 10.
     */
    constructor(values: LongArray?) : this(24, null) {
        val list: b1.z_2
        if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            list = b1.z_2(copy.size)
            val index = list.b
            if (index < 0) {
                c1.a_2.d("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val newSize = copy.size + index
                val content = list.a
                if (content.size < newSize) {
                    list.a = Arrays.copyOf(content, Math.max(newSize, content.size * 3 / 2))
                }
                val elements = list.a
                val size = list.b
                if (index != size) {
                    elements.copyInto(elements, copy.size + index, index, size)
                }
                copy.copyInto(elements, index, 0, copy.size)
                list.b += copy.size
            }
        } else {
            list = b1.z_2(16)
        }
        target = list
    }

    /**
     * Builds the target the given kind expects; any kind not listed gets b1.q_2(null).
     */
    constructor(kind: Int) : this(kind, null) {
        target = when (kind) {
            15 -> nl.l_2.b(c1_2.b)
            20 -> ng.n_2()
            25 -> y1<p3.h0_2>(p3.f_2.b)
            29 -> HashSet<Any>()
            else -> b1.q_2(null)
        }
    }

}
