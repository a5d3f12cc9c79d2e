/*
 * Carries the JSON reply to a POD resend request, which is a message and a boolean result.
 */
package veldetra.app.data.remote.dto.response.home.consignments.resendPodResponse

import com.google.gson.annotations.SerializedName as b_2

data class ResendPodResponseDto(
    @b_2("message")
    val message: String,
    @b_2("result")
    val result: Boolean
)
