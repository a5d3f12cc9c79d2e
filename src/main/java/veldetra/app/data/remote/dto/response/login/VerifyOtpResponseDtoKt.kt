/*
 * Builds a LoginStateModel from the verify reply; user becomes null when objects or its userDto is
 * null.
 */
@file:JvmName("VerifyOtpResponseDtoKt")

package veldetra.app.data.remote.dto.response.login

import veldetra.app.domain.model.login.LoginStateModel

fun VerifyOtpResponseDto.toVerifyOtpModel() =
    LoginStateModel(
        message = message,
        result = result,
        code = code,
        user = objects?.userDto?.toUserModel()
    )
