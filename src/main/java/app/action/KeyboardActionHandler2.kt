package app.action

import androidx.compose.foundation.text.KeyboardActionScope as n0_2
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager as i_2

class KeyboardActionHandler2(private val target: i_2, private val index: Int) :
    (n0_2) -> Unit {
    override fun invoke(p1: n0_2) {
        // Index 0 moves the focus down; every other index to the next field. The argument is never read.
        when (index) {
            0 -> target.moveFocus(FocusDirection.Down)
            else -> target.moveFocus(FocusDirection.Next)
        }
    }
}
