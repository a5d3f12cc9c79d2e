/*
 * Copies the change-password reply into the domain model field for field, with no checks, defaults
 * or conversion.
 */
package veldetra.app.data.remote.dto.response.profile.changePassword

import veldetra.app.domain.model.profile.changePassword.ChangePasswordModel

fun ChangePassResponseDto.toDomainModel(): ChangePasswordModel {
    return ChangePasswordModel(
        message = message,
        result = result
    )
}
