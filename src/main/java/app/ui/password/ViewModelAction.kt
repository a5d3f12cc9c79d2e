/*
 * A no-argument click callback for the change-password screen that turns its kind into one event
 * for ChangePasswordViewModel.
 */
package app.ui.password

import app.changepassword.ChangePasswordViewModel
import app.passwordchange.DismissPasswordChange
import app.passwordchange.SubmitPasswordChange

/** The change-password screen's buttons: kind 0 is back (leave the screen), 1 is submit. */
class ViewModelAction(private val viewModel: ChangePasswordViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Only kind 0 dismisses. Every other kind, not just 1, sends SubmitPasswordChange.
        when (kind) {
            0 -> viewModel.sendEvent(DismissPasswordChange)
            else -> viewModel.sendEvent(SubmitPasswordChange)
        }
    }
}
