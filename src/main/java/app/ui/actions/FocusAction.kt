/*
 * A keyboard-action callback that ignores which action fired it and asks the FocusManager to move
 * focus one step down, to the next focusable element.
 */
package app.ui.actions

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/** A field's keyboard action that moves the focus on to the field below it. */
class FocusAction(private val focusManager: FocusManager, private val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.moveFocus(FocusDirection.Down)
    }
}
