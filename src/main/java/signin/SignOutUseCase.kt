/*
 * Wraps the repository's logOut call in requestFlow and returns that flow.
 */
package signin

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Log out: POST /logout. */
class SignOutUseCase(val repository: AuthRepository) {
    operator fun invoke() = requestFlow { repository.logOut() }
}
