/*
 * Gson-parsed reply to verifying an OTP; objects is nullable, so a reply may carry no user.
 */
package veldetra.app.data.remote.dto.response.login

import com.google.gson.annotations.SerializedName as b_2

data class VerifyOtpResponseDto(
    @b_2("code")
    val code: String,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: ObjectsDto?,
    @b_2("result")
    val result: Boolean
)
