/*
 * Gson model of the withdraw reply, carrying only a success flag and a message.
 */
package veldetra.app.data.remote.dto.response.profile.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawResponseDto(
    @SerializedName("result") val result : Boolean,
    @SerializedName("message") val message: String
)
