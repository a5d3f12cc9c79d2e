/*
 * Wraps the user JSON object found under the objects key of VerifyOtpResponseDto.
 */
package veldetra.app.data.remote.dto.response.login

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDto(
    @b_2("user")
    val userDto: UserDto
)
