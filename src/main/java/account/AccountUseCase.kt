/*
 * Each invoke builds a requestFlow around the repository's profile-picture upload for the given
 * Base64 string.
 */
package account

import app.auth2.AuthRepository
import app.usecase.requestFlow

/** Change the profile picture: POST /updateProfilePic with the Base64 image. */
class AccountUseCase(val repository: AuthRepository) {
    operator fun invoke(base64: String) = requestFlow { repository.updateProfilePic(base64) }
}
