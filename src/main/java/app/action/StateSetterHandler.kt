/*
 * Writes each callback argument into one shared state holder, with the cast or conversion picked
 * by index; an argument of the wrong type fails its cast.
 */
package app.action

import app.range.RangeBound
import app.range.RangeField
import e1.e_2
import e2.z0_2
import m4.l_2
import app.layout.y_2
import v2.s_2
import x2.i0_2

class StateSetterHandler(private val state: z0_2, private val index: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> state.value = p1 as Boolean

            1 -> state.value = p1 as y_2
            // Reads state rather than writing it: the number from its d() goes, as a Float, to
            // p1's b, e and g.
            2 -> {
                (p1 as i0_2).b(((state.value as e_2).d() as Number).toFloat())
                (p1 as i0_2).e(((state.value as e_2).d() as Number).toFloat())
                (p1 as i0_2).g(((state.value as e_2).d() as Number).toFloat())
            }

            3 -> state.value = p1 as Boolean
            4 -> state.value = p1 as Boolean
            5 -> state.value = (p1 as s_2).a()

            6 -> state.value = p1 as Boolean
            7 -> state.value = p1 as Boolean

            // Stores a new l_2 built from p1's a, not p1 itself.
            8 -> state.value = l_2((p1 as l_2).a)
            9 -> state.value = l_2((p1 as l_2).a)
            10 -> state.value = l_2((p1 as l_2).a)

            11 -> state.value = p1 as String
            12 -> state.value = p1 as String

            13 -> state.value = p1 as Boolean

            14 -> state.value = p1 as String
            15 -> {
                state.value =
                    when ((p1 as RangeField).ordinal) {
                        0 -> RangeBound.RANGE_START
                        1 -> RangeBound.RANGE_END
                        else -> throw a5.l_2()
                    }
            }

            else -> {
                // The cast only checks the type; state becomes true whether p1 is true or false.
                p1 as Boolean
                state.value = true
            }
        }
    }
}
