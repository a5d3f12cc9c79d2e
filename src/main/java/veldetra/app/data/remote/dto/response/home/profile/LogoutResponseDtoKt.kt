/*
 * Copies the logout reply's message and result unchanged into LogOutModel.
 */
package veldetra.app.data.remote.dto.response.home.profile

import veldetra.app.domain.model.home.profile.LogOutModel

fun LogoutResponseDto.toDomainModel(): LogOutModel {

    return LogOutModel(
        message = message,
        result = result
    )
}
