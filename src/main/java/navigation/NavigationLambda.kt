package navigation

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import ui.compose.c1_2
import ui.compose.e1_2
import ui.compose.r_2
import ui.compose.s_2
import ui.compose.t0_2
import ui.compose.u0_2
import e1.f_2
import g6.d0_2
import g6.i_2
import g6.j0_2
import g6.n0_2
import state.TrackingState

/**
 * Function object whose behaviour is chosen by [kind].
 */
class NavigationLambda(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Each kind gives fixed behaviour. Unlisted kinds return Unit and leave arg unchanged.
        return when (kind) {
            0 -> {
                (arg as n0_2).a = true
                Unit
            }
            1 -> {
                (arg as i_2).a.c = j0_2.i
                Unit
            }
            2 -> {
                (arg as d0_2).a("phoneNumberEntry-screen", NavigationLambda(4))
                Unit
            }
            3 -> {
                (arg as d0_2).a("phoneNumberEntry-screen", NavigationLambda(0))
                Unit
            }
            4 -> {
                (arg as n0_2).a = true
                Unit
            }
            5 -> (arg as TimeDifferenceModel).name
            6 -> n2.c_2(arg as Map<*, *>)
            7 -> arg
            8 -> Unit
            9 -> Unit
            10 -> {
                (arg as d0_2).a("consignmentsList-screen", NavigationLambda(11))
                Unit
            }
            11 -> {
                (arg as n0_2).a = true
                Unit
            }
            12 -> {
                (arg as i_2).a.c = j0_2.g
                Unit
            }
            13 -> {
                val argument = (arg as i_2).a
                argument.c = j0_2.i
                argument.d = ""
                argument.b = true
                Unit
            }
            14 -> {
                (arg as i_2).a.c = j0_2.i
                Unit
            }
            15 -> {
                (arg as i_2).a.c = j0_2.i
                Unit
            }
            16 -> {
                val scope = arg as s_2
                // Kinds 16 and 21 build the same spec. They differ in the r_2 index and in the
                // value passed to d1.n0_2.
                val spec = f_2.s(500, 6, null)
                val direction = scope.c
                // An Ltr direction uses r_2 index 0 and Rtl uses index 1. Any other direction
                // returns t0_2.b.
                if (direction != m4.m_2.Ltr) {
                    if (direction != m4.m_2.Rtl) {
                        t0_2.b
                    } else {
                        val offset = d1.n0_2(r_2(scope, 1), 0)
                        t0_2(e1_2(null, c1_2(offset, spec), null, null, null, 61))
                    }
                } else {
                    val offset = d1.n0_2(r_2(scope, 0), 0)
                    t0_2(e1_2(null, c1_2(offset, spec), null, null, null, 61))
                }
            }
            // Pops up to the consignment creation route
            17 -> {
                val builder = arg as d0_2
                // The route check runs before any builder field is set, so a throw leaves the
                // builder unchanged.
                if (hl.o_2.B("CreateConsignment-screen")) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                // Kinds 17, 18 and 20 must stay identical. They set the same route, d to -1, and
                // both flags to false.
                builder.e = "CreateConsignment-screen"
                builder.d = -1
                builder.f = false
                builder.g = false
                Unit
            }
            18 -> {
                val builder = arg as d0_2
                if (hl.o_2.B("CreateConsignment-screen")) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                builder.e = "CreateConsignment-screen"
                builder.d = -1
                builder.f = false
                builder.g = false
                Unit
            }
            19 -> Unit
            20 -> {
                val builder = arg as d0_2
                if (hl.o_2.B("CreateConsignment-screen")) {
                    throw IllegalArgumentException("Cannot pop up to an empty route")
                }
                builder.e = "CreateConsignment-screen"
                builder.d = -1
                builder.f = false
                builder.g = false
                Unit
            }
            21 -> {
                val scope = arg as s_2
                val spec = f_2.s(500, 6, null)
                val direction = scope.c
                // The indices here are Rtl 2 and Ltr 3, the reverse of kind 16's order. Any other
                // direction returns u0_2.b.
                if (direction == m4.m_2.Rtl) {
                    val offset = d1.n0_2(r_2(scope, 2), 1)
                    u0_2(e1_2(null, c1_2(offset, spec), null, null, null, 61))
                } else if (direction == m4.m_2.Ltr) {
                    val offset = d1.n0_2(r_2(scope, 3), 1)
                    u0_2(e1_2(null, c1_2(offset, spec), null, null, null, 61))
                } else {
                    u0_2.b
                }
            }
            // Kinds 22 and 25 produce TrackingState(true, 2). Kinds 23, 24, 26 and 27 produce
            // TrackingState(false, 2).
            22 -> TrackingState(true, 2)
            23 -> TrackingState(false, 2)
            24 -> TrackingState(false, 2)
            25 -> TrackingState(true, 2)
            26 -> TrackingState(false, 2)
            27 -> TrackingState(false, 2)
            // Passes the value to every registered observer while holding the lock
            28 -> {
                // The lock is held while every observer runs. A slow observer blocks other users
                // of o2.m_2.c, and one that throws skips the observers after it.
                synchronized(o2.m_2.c) {
                    val observers = o2.m_2.i as List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as (Any?) -> Any?).invoke(arg)
                    }
                }
                Unit
            }
            else -> Unit
        }
    }
}
