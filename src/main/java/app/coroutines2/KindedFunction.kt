/*
 * Applies one cast chosen by kind to the argument and discards the result: kind 0 converts a
 * Number to Long, kind 1 checks for a List, and any other kind reads a from f4.j.
 */
package app.coroutines2

import kotlin.jvm.internal.Lambda

class KindedFunction(arity: Int, private val kind: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(a0: Any?): Any {
        when (kind) {
            0 -> { (a0 as Number).toLong() }
            1 -> a0 as List<*>
            else -> { (a0 as f4.j).a }
        }
        // Unit is returned only if the cast succeeds; a mismatched argument throws instead.
        return Unit
    }

    companion object {
        val NUMBER_HANDLER = KindedFunction(1, 0)
        val LIST_HANDLER = KindedFunction(1, 1)
        val STATE_HANDLER = KindedFunction(1, 2)
    }
}
