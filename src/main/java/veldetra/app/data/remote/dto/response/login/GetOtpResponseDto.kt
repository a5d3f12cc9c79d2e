/*
 * Gson fills this from the GetOtp reply; toGetOtpModel keeps code, message and result but drops
 * the untyped objects.
 */
package veldetra.app.data.remote.dto.response.login

import com.google.gson.annotations.SerializedName as b_2

data class GetOtpResponseDto(
    @b_2("code")
    val code: String,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: Any,
    @b_2("result")
    val result: Boolean
)
