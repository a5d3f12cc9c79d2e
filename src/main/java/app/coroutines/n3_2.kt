/*
 * On the keyboard's action, hides the soft keyboard if one is present, then hands the field's
 * current text to the change callback, which may be absent.
 */
package app.coroutines

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/** The search field's keyboard search (15): hides the keyboard and searches the typed mobile number. */
class n3_2(
    private val searchText: MutableState<Any?>,
    private val keyboard: SoftwareKeyboardController?,
    private val onValueChange: ((Any?) -> Any?)?,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            else -> {
                keyboard?.hide()
                // The text is read when the action fires, so the callback gets whatever the shared
                // state holds at that moment.
                onValueChange?.invoke(searchText.value)
            }
        }
    }
}
