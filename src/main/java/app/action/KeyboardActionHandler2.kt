package app.action

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class KeyboardActionHandler2(private val target: FocusManager, private val index: Int) :
    (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        // Index 0 moves the focus down; every other index to the next field. The argument is never read.
        when (index) {
            0 -> target.moveFocus(FocusDirection.Down)
            else -> target.moveFocus(FocusDirection.Next)
        }
    }
}
