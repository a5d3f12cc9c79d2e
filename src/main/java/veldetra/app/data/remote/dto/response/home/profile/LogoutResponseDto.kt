/*
 * Gson target for the logout reply: a message and a result flag.
 */
package veldetra.app.data.remote.dto.response.home.profile

import com.google.gson.annotations.SerializedName

data class LogoutResponseDto(

    @SerializedName("message")
    val message: String,
    @SerializedName("result")
    val result: Boolean

)
