package app.action

import r1.n0_2
import v2.i_2
import v2.j

class KeyboardActionHandler2(private val target: i_2, private val index: Int) :
    (n0_2) -> Unit {
    override fun invoke(p1: n0_2) {
        // Index 0 calls f(6); every other index calls f(1). The argument is never read.
        when (index) {
            0 -> (target as j).f(6)
            else -> (target as j).f(1)
        }
    }
}
