/*
 * Hides the software keyboard on every keyboard action, for any kind; with a null controller the
 * call does nothing.
 */
package rb

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

/** A field's keyboard action (2: Done hides the keyboard). */
class b_2(private val keyboardController: SoftwareKeyboardController?, private val kind: Int) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            else -> keyboardController?.hide()
        }
    }
}
