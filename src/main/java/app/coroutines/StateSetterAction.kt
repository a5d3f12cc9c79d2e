/*
 * Runs one fixed action on a single state holder each time it is invoked, chosen by the integer i.
 * Most codes write a constant (false, true, an empty string, Unit, a new b2.a1_2 or a ServiceKind
 * value), code 3 flips a Boolean, and several codes only read and convert the value. Any code not
 * listed sets true at most once per 800 ms, and every writing case returns Unit.
 */
package app.coroutines

import app.calendar.ClickDebounce
import calendar.CalendarEnum
import app.model.ServiceKind

class StateSetterAction(
    @JvmField val state: e2.z0_2<Any?>,
    @JvmField val i: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (i) {
            9, 8, 27, 4, 12, 10, 15 -> {
                state.value = false
            }
            19, 14, 7 -> {
                state.value = true
            }
            2 -> {
                val k = state.value as n3.y_2?
                return k
            }
            26 -> {
                state.value = ""
            }
            0 -> {
                state.value = Unit
            }
            1 -> {
                state.value as b2.a1_2
                b2.s1_2.a
                state.value = b2.a1_2()
            }
            16, 5, 20 -> {
                state.value = ServiceKind.SIGNATURE
            }
            17, 21, 6 -> {
                state.value = ServiceKind.ATTACHMENTS
            }
            3 -> {
                state.value = !(state.value as Boolean)
            }
            // This reads false and then writes its negation, so 11 and 13 always leave the value
            // true, and a value that is already true is not written again.
            13, 11 -> {
                if (!(state.value as Boolean)) {
                    state.value = !(state.value as Boolean)
                }
            }
            // The value is compared with the string "0" by equality, so any other value, including
            // null or a non-string, returns true.
            18 -> {
                return state.value != "0"
            }
            24, 23 -> {
                return e2.x_2.t(state.value as String)
            }
            22 -> {
                val v = state.value as Number
                // first throws NoSuchElementException when no CalendarEnum code equals the number,
                // and toInt drops any fraction before the comparison.
                return CalendarEnum.values().first {
                    it.code == v.toInt()
                }.value
            }
            25 -> {
                return state.value as String?
            }
            else -> {
                // Ignore clicks that follow the previous one within 800 ms.
                val ms = System.currentTimeMillis()
                // ClickDebounce.lastClickTime is shared by every instance, and a gap of exactly
                // 800 ms is still rejected: with a last click at 1000, a call at 1800 changes
                // nothing, while one at 1801 stores the time and writes true.
                if (ms - ClickDebounce.lastClickTime > 800) {
                    ClickDebounce.lastClickTime = ms
                    state.value = true
                }
            }
        }
        return Unit
    }
}
