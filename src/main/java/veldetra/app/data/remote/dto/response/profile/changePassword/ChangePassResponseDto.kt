/*
 * Holds the change-password reply as read from JSON, keyed by the annotated names.
 */
package veldetra.app.data.remote.dto.response.profile.changePassword

import com.google.gson.annotations.SerializedName as b_2

data class ChangePassResponseDto(
    @b_2("message")
    val message: String,
    @b_2("result")
    val result: Boolean
)
