/*
 * Implements an nl.g_2 whose suspend method b behaves in one of several ways chosen by kind, with
 * first, second and third holding whatever that behaviour needs. The two-argument and
 * three-argument constructors fix kind at 6 and 4, while the four-argument constructor accepts any
 * kind, and values outside 0 to 6 reach the last branch. Each branch casts the slots to the types
 * it expects, so slots that do not match their kind fail with ClassCastException on the first
 * value. Several branches pass results on to another nl.g_2 by calling its b.
 */
package app.coroutines

import veldetra.app.data.local.room.database.AppDatabase_Impl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class SuspendableBlock : nl.g_2<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        first: Ref.BooleanRef,
        second: nl.g_2<Any?>,
        third: suspend (Any?) -> Boolean
    ) {
        this.kind = 4
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(
        loading: nl.g_2<Any?>,
        context: ok.h_2
    ) {
        // Kind 6 keeps context in first, a value derived from it in second and a wrapper around
        // loading in third, and branch 6 passes all three unchanged to ol.c_2.b with each value.
        this.kind = 6
        this.first = context
        this.second = pl.b_2.m(context)
        this.third = lb.f_2(loading, null, 15)
    }

    override suspend fun b(value: Any?) {
        when (kind) {
            4 -> {
                // Skip values while the predicate holds, then pass everything on.
                if ((first as Ref.BooleanRef).element) {
                    (second as nl.g_2<Any?>).b(value)
                    return
                }
                val compare = (third as suspend (Any?) -> Boolean).invoke(value)
                if (compare) return
                // From here on the flag stays set, so the predicate is never called again for this
                // instance.
                first.element = true
                (second as nl.g_2<Any?>).b(value)
            }

            0 -> {
                val list = first as ArrayList<Any?>
                val r = value as i1.h_2
                // The list works as a stack of i1.h_2 entries: the f, d and l types are pushed,
                // while g, e, m and k remove the entry held in their field a, and other types
                // leave the list as is; adding an f, then a d, then a g pointing at that f leaves
                // the d as the last entry.
                if (r is i1.f_2) {
                    list.add(r)
                } else if (r is i1.g_2) {
                    list.remove(r.a)
                } else if (r is i1.d_2) {
                    list.add(r)
                } else if (r is i1.e_2) {
                    list.remove(r.a)
                } else if (r is i1.l_2) {
                    list.add(r)
                } else if (r is i1.m_2) {
                    list.remove(r.a)
                } else if (r is i1.k_2) {
                    list.remove(r.a)
                }
                // The newest remaining entry, or null when the list is empty, goes with third into
                // a2.i_2, which is launched on the scope held in second.
                val v = list.lastOrNull() as i1.h_2?
                kl.z_2.x(
                    second as kl.w_2,
                    null,
                    a2.i_2(third as b2.f_2, v, null, 4),
                    3
                )
            }

            1 -> {
                // Cancel and await the previous job before launching a new one.
                val task = first as Ref.ObjectRef<Any?>
                task.element?.let {
                    (it as kl.c1_2).i(c2.e_2())
                    it.C()
                }
                val scope = second as kl.w_2
                val newTask = kl.z_2.x(
                    scope,
                    null,
                    ac.h_2(third as (Any?, Any?) -> Any?, value, scope, null, 3),
                    1
                )
                // Storing the new job lets the next value find it and cancel it.
                task.element = newTask
            }

            2 -> {
                val valBool            = value as Boolean
                val item          = second as e1.x1<*>
                val total_rows_state_var  = first as e2.p1_2<Boolean>
                // A false value writes false without calling the stored function, while true calls
                // the function currently held in third's state with item.a.o() and item.d.value.
                total_rows_state_var.value = if (valBool) {
                    ((third as e2.z0_2<*>).value as (Any?, Any?) -> Any?).invoke(item.a.o(), item.d.value) as Boolean
                } else {
                    false
                }
            }

            3 -> {
                // Emit only values that differ from the previous one.
                val prev = second as Ref.ObjectRef<Any?>
                val flow = first as nl.e_2<Any?>
                // While prev still holds the ol.c_2.b marker, the value passes without comparison;
                // otherwise flow.b decides equality and equal values are dropped.
                if (prev.element === ol.c_2.b || !(flow.b.invoke(
                        prev.element,
                        value
                    ) as Boolean)
                ) {
                    prev.element = value
                    (third as nl.g_2<Any?>).b(value)
                }
            }

            5 -> {
                val collector = second as nl.g_2<Any?>
                val counterRef = first as Ref.IntRef
                // The counter rises before the test, so only the first value goes straight to
                // collector.b, and the second and later values go through nl.l_2.c with third.
                counterRef.element++

                if (counterRef.element < 2) {
                    collector.b(value)
                } else {
                    nl.l_2.c(collector, value, third)
                }
            }

            6 -> {
                ol.c_2.b(
                    first as ok.h_2,
                    value,
                    second,
                    third as lb.f_2
                )
            }

            else -> {
                val collector = first as nl.g_2<Any?>
                // A value that is not a Set throws here, before the database call.
                value as Set<*>
                val db = second as AppDatabase_Impl
                // suspendCoroutineUninterceptedOrReturn returns the lambda's result directly
                // unless it is the suspension marker, in which case this resumes with the
                // continuation's value, and only then is the result emitted.
                val block = third as (Any?) -> Any?
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    cg.y0_2.d(continuation, db, block, true, false)
                }
                collector.b(result)
            }
        }
    }
}
