/*
 * Holds one phone number, which Gson writes under the JSON key mobile.
 */
package veldetra.app.data.remote.dto.request.login

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class GetOtpRequestBody(
    @b_2("mobile")
    val phoneNumber: String
): BaseRequestModel()
