/*
 * Each invoke builds a requestFlow around the repository's token refresh; it takes no arguments.
 */
package account

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Refresh the session: POST /refresh_token. */
class SessionUseCase(val repository: AuthRepository) {
    operator fun invoke() = requestFlow { repository.refreshToken() }
}
