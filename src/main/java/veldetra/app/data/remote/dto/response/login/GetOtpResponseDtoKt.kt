/*
 * Maps GetOtpResponseDto to GetOtpModel, copying code, message and result and discarding objects.
 */
@file:JvmName("GetOtpResponseDtoKt")

package veldetra.app.data.remote.dto.response.login

import veldetra.app.domain.model.login.GetOtpModel

fun GetOtpResponseDto.toGetOtpModel() = GetOtpModel(
    code = code,
    message = message,
    result = result
)
