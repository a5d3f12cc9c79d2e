/*
 * Pairs a mobile number with a code, serialized as JSON keys mobile and code.
 */
package veldetra.app.data.remote.dto.request.login

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class VerifyOtpRequestBody(
    @b_2("mobile")
    val mobile: String,
    @b_2("code")
    val code: String
) : BaseRequestModel()
