/*
 * Turns one field-edit event into a new state by copying the current state with just that field
 * replaced. ChangePasswordViewModel passes an instance straight to reduceState, which accepts it
 * as the receiver function.
 */
package app.changepassword

import app.passwordchange.ConfirmPasswordChange
import app.passwordchange.NewPasswordChange
import app.passwordchange.OldPasswordChange
import app.passwordchange.PasswordChangeEvent
import app.passwordchange.PasswordChangeState

class StateReducer(
    private val event: PasswordChangeEvent,
) : (PasswordChangeState) -> PasswordChangeState {
    override fun invoke(currentState: PasswordChangeState): PasswordChangeState {
        // Only the three field events may be passed in; any other event falls to the else branch,
        // where the cast throws ClassCastException.
        return when (event) {
            is ConfirmPasswordChange ->
                currentState.copy(confirmNewPassword = event.pass)

            is NewPasswordChange ->
                currentState.copy(newPassword = event.pass)

            else ->
                currentState.copy(oldPassword = (event as OldPasswordChange).pass)

        }
    }
}
