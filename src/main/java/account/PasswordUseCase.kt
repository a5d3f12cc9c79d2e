/*
 * Each invoke builds a requestFlow around the repository's password change, passing the three
 * strings in order; no check is made here that the two new passwords match.
 */
package account

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Change password: POST /changePassword with the old, new and repeated new password. */
class PasswordUseCase(val repository: AuthRepository) {
    operator fun invoke(oldPassword: String, newPassword: String, confirmPassword: String) =
        requestFlow { repository.changePassword(oldPassword, newPassword, confirmPassword) }
}
