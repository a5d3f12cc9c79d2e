/*
 * A text-change callback that filters out characters before they reach the view model. With
 * allowedChars 'a'..'z', typing "ab1c" sends OldPasswordChange("abc").
 */
package app.ui.input

import app.changepassword.ChangePasswordViewModel
import app.passwordchange.OldPasswordChange

/** The current-password field's input: only the allowed characters reach the view model. */
class FilteredInputAction(
    private val kind: Int,
    private val viewModel: ChangePasswordViewModel,
    private val allowedChars: CharRange,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.sendEvent(OldPasswordChange(text.filter { it in allowedChars }))
    }
}
