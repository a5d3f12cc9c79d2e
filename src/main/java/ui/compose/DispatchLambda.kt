/*
 * Runs one of thirty single-argument bodies chosen by kind, with captured and captured2 as the
 * closed-over values. Several kinds read the argument as an index into the List in captured2 and
 * pass the item onward. Others draw, forward touch or scroll input, settle a completer or drain a
 * queue. Several add a value to a captured object and return an e1.k0_2 built from a numeric tag
 * and the same pair. Kind 0 is the placement callback that ComposeLambda kind 0 builds.
 */
package ui.compose

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import ui.compose.f0_2
import java.io.File
import java.util.concurrent.CancellationException

/**
 * Single-argument lambda bodies merged into one class; [kind] selects the body,
 * [captured] and [captured2] are the values it closes over.
 */
class DispatchLambda(
    val kind: Int,
    val captured: Any?,
    val captured2: Any?
) : (Any?) -> Any? {
    /**
     * The else branch serves every kind other than 0 to 28, and an index past the end of the
     * captured list throws IndexOutOfBoundsException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // visibility.c.h() is read on each invocation, so the last argument follows its current
        // value rather than the value when the lambda was built.
        0 -> {
            (value as n3.x0_2).g(captured as n3.y0_2, 0, 0, (captured2 as f0_2).c.h())
            Unit
        }
        1 -> {
            // Kinds 16 and 19 repeat this body unchanged, and kind 15 passes the index along with
            // the item.
            val index = (value as Number).toInt()
            (captured as (Any?) -> Any?)((captured2 as List<*>)[index])
        }
        2 -> {
            val transitionState = captured as e1.i0_2
            val target = captured2 as e1.g0_2
            // a.b(target) runs and b is set to true before e1.k0_2 with tag 0 is returned.
            transitionState.a.b(target)
            transitionState.b.setValue(true)
            e1.k0_2(0, transitionState, target)
        }
        3 -> {
            val scope = captured as kl.w_2
            // A fresh e1.v1_2 is returned after the kl.z_2.x call.
            kl.z_2.x(scope, null, a2.j(captured2 as e1.x1, null), 1)
            e1.v1_2()
        }
        4 -> {
            val parent = captured as e1.x1
            val child = captured2 as e1.x1
            // Kinds 4 and 6 add the second value to parent.j or parent.i, while kind 5 adds
            // nothing. The three return e1.k0_2 with tags 1, 2 and 3.
            parent.j.add(child)
            e1.k0_2(1, parent, child)
        }
        5 -> {
            val parent = captured as e1.x1
            val animation = captured2 as e1.q1_2
            e1.k0_2(2, parent, animation)
        }
        6 -> {
            val parent = captured as e1.x1
            val animation = captured2 as e1.t1_2
            parent.i.add(animation)
            e1.k0_2(3, parent, animation)
        }
        7 -> {
            val drawScope = value as p3.j0_2
            // Kinds 7 and 8 both call drawScope.b() first and end with 0.0f, null and 60. They
            // differ only in passing field e of an x2.c0_2 versus an x2.g_2 directly.
            drawScope.b()
            p3.o1_2.k(drawScope, (captured as x2.c0_2).e, captured2 as x2.n_2, 0.0f, null, 60)
            Unit
        }
        8 -> {
            val drawScope = value as p3.j0_2
            drawScope.b()
            p3.o1_2.k(drawScope, captured as x2.g_2, captured2 as x2.n_2, 0.0f, null, 60)
            Unit
        }
        9 -> {
            (captured as i1.j).c(captured2 as i1.h_2)
            Unit
        }
        10 -> {
            val offset = (value as w2.a_2).a
            (captured as () -> Any?).invoke()
            val holder = captured2 as g1.p_2
            holder.a.setValue(g1.n_2(offset))
            Unit
        }
        11 -> {
            (captured as h1.a_2).a.l(captured2 as h1.g_2)
            Unit
        }
        12 -> {
            val delta = value as h1.n_2
            val state = captured as c2.o_2
            val gestureNode = captured2 as h1.j0_2
            // scaled packs two Float bit patterns into one Long. For example, 0x3F80000040000000
            // yields 2.0f for Vertical and 1.0f for any other orientation.
            val scaled = w2.a_2.i(1.0f, delta.a)
            val orientation = gestureNode.z
            // Picks the packed coordinate that matches the orientation
            val axisValue = Float.fromBits(
                (if (orientation == h1.a1_2.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt()
            )
            // The chosen component passes through target.e before reaching unnamed.a_2.d with
            // target.m.
            val target = state.a
            unnamed.a_2.d(target.m, target.e(axisValue))
            Unit
        }
        13 -> {
            val delta = value as h1.n_2
            val scrollScope = captured as h1.c2_2
            val scrollLogic = captured2 as h1.e2_2
            val amount = delta.a
            // Horizontal picks a final argument of 1 for w2.a_2.a and any other value picks 2;
            // scrollScope.a always gets 1.
            scrollScope.a(
                if (scrollLogic.d == h1.a1_2.Horizontal) w2.a_2.a(amount, 0.0f, 1) else w2.a_2.a(amount, 0.0f, 2),
                1
            )
            Unit
        }
        14 -> {
            val layer = captured as h1.r2_2
            val progress = layer.e
            // Clearing layer.e before the callback hands the stored value over once. With e = 3.5f
            // the callback gets 3.5f, and an immediate second call gets 0.0f.
            layer.e = 0.0f
            (captured2 as (Any?) -> Any?)(progress)
            Unit
        }
        15 -> {
            val index = (value as Number).toInt()
            (captured as (Int, Any?) -> Any?)(index, (captured2 as List<*>)[index])
        }
        16 -> {
            val index = (value as Number).toInt()
            (captured as (Any?) -> Any?)((captured2 as List<*>)[index])
        }
        17 -> {
            val event = value as MotionEvent
            val filter = captured2 as j3.z_2
            // Only ACTION_DOWN sets holder.b, from filter.b's result, which must be a Boolean.
            // Other actions still call filter.b but discard its result and leave holder.b as the
            // last down set it.
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                val holder = captured as di.w_2
                holder.b = if (filter.b.invoke(event) as Boolean) j3.x_2.Dispatching else j3.x_2.NotDispatching
            } else {
                filter.b.invoke(event)
            }
            Unit
        }
        18 -> {
            val insetsHolder = captured as k1.f1_2
            val view = captured2 as View
            val listener = insetsHolder.u
            // insetsHolder.t counts calls, and only the call that finds it at 0 attaches listener
            // to view. Three calls leave t at 3 with a single setup.
            if (insetsHolder.t == 0) {
                e5.e0_2.i(view, listener)
                // requestApplyInsets is only called while the view is attached.
                if (view.isAttachedToWindow) {
                    view.requestApplyInsets()
                }
                view.addOnAttachStateChangeListener(listener)
                e5.l0_2.k(view, listener)
            }
            insetsHolder.t++
            e1.k0_2(6, insetsHolder, view)
        }
        19 -> {
            val index = (value as Number).toInt()
            (captured as (Any?) -> Any?)((captured2 as List<*>)[index])
        }
        20 -> {
            val error = value as Throwable?
            val completer = captured as r4.i_2
            // A null error completes with captured2.B(). A CancellationException sets d and clears
            // a, b and c only if b is non-null and its cancel(true) returns true. Any other
            // Throwable goes to completer.b.
            if (error != null) {
                if (error is CancellationException) {
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    completer.b(error)
                }
            } else {
                completer.a((captured2 as kl.d0_2).B())
            }
            Unit
        }
        21 -> {
            val permissionState = captured as le.a_2
            // captured2 is stored in e before b2.x1 with tag 6 is returned.
            permissionState.e = captured2 as d.h_2
            b2.x1(6, permissionState)
        }
        22 -> {
            val granted = value as Boolean
            val permissionState = captured as le.a_2
            // d is refreshed before the callback runs, so anything the callback reads from d is
            // already current.
            val status = permissionState.a()
            permissionState.d.setValue(status)
            (captured2 as (Any?) -> Any?)(granted)
            Unit
        }
        23 -> {
            val lifecycle = captured as androidx.lifecycle.q_2
            val observer = captured2 as androidx.lifecycle.t_2
            // lifecycle.a(observer) runs before e1.k0_2 with tag 8 is returned.
            lifecycle.a(observer)
            e1.k0_2(8, lifecycle, observer)
        }
        24 -> {
            // A null value never matches, since File.name is never null. Only a result of type
            // ml.l_2 from producer.d.j leads to kl.z_2.B.
            if ((value as String?) == (captured as File).name) {
                val producer = captured2 as ml.s_2
                val sent = producer.d.j(Unit)
                if (sent is ml.l_2) {
                    kl.z_2.B(ok.i_2.a, lb.f_2(producer, null, 7)) as ml.m_2
                }
            }
            Unit
        }
        25 -> {
            val cause = value as Throwable?
            (captured as a3.a_2).invoke(cause)
            val queue = (captured2 as di.w_2).c as ml.f_2
            queue.k(cause, false)
            // Fails every message still waiting in the queue
            do {
                val message = ml.m_2.a(queue.c())
                val handled = if (message != null) {
                    val ack = (message as m5.m0_2).b
                    val failure = cause
                        ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                    ack.P(kl.q_2(failure, false))
                    Unit
                } else {
                    null
                }
            } while (handled != null)
            Unit
        }
        // The result is a new n1.s0_2 built from captured, the map argument and captured2.
        26 -> {
            n1.s0_2(captured as n2.e_2, value as Map<*, *>, captured2 as n2.b_2)
        }
        27 -> {
            val holder = captured as n1.s0_2
            // captured2 goes to holder.c.i before e1.k0_2 with tag 9 is returned.
            holder.c.i(captured2)
            e1.k0_2(9, holder, captured2)
        }
        28 -> {
            val scope = value as p3.m0_2
            val owner = captured as n3.c1_2
            // Nothing is drawn unless owner.o.g.h() is above 0. The size is read with width high
            // and height low, so 0x0000019000000320 gives 400 by 800.
            if (owner.o.g.h() > 0) {
                val size = scope.b().n()
                val lines = (captured2 as n3.s_2).f
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()
                for (rulerKey in androidx.compose.ui.layout.b_2.b) {
                    // The !! throws NullPointerException for a key missing from lines. Each key
                    // calls b_2.a for c with h, then for f with j and g with k when ruler.b is
                    // true, and finally for d with i.
                    val ruler = lines.g(rulerKey)!! as n3.q1_2
                    val bounds = rulerKey as n3.p1_2
                    androidx.compose.ui.layout.b_2.a(scope, bounds.c, ruler.h, width, height)
                    if (ruler.b.getValue() as Boolean) {
                        androidx.compose.ui.layout.b_2.a(scope, ruler.f, ruler.j, width, height)
                        androidx.compose.ui.layout.b_2.a(scope, ruler.g, ruler.k, width, height)
                    }
                    androidx.compose.ui.layout.b_2.a(scope, bounds.d, ruler.i, width, height)
                }
                if (owner.o.h.h()) {
                    val frames = owner.o.h
                    val items = frames.a
                    val count = frames.b
                    // frames.b sets the count, and owner.o.i is read at the same index. Each Rect
                    // passes left, top, right and bottom in that order.
                    for (index in 0 until count) {
                        val rectState = items[index] as e2.z0_2
                        val sides = owner.o.i.get(index) as n3.r_2
                        val rect = rectState.getValue() as Rect
                        scope.c(sides.b(), rect.left)
                        scope.c(sides.d(), rect.top)
                        scope.c(sides.c(), rect.right)
                        scope.c(sides.a(), rect.bottom)
                    }
                }
            }
            Unit
        }
        else -> {
            val index = (value as Number).toInt()
            val content = captured as o2.l_2
            val item = (captured2 as List<*>)[index]
            // The item goes to content.b, the function held in the o2.l_2, rather than to captured
            // itself.
            content.b.invoke(item)
        }
    }
}
