/*
 * Gson-mapped reply of the version check: a result flag, a message, and an objects block that may
 * be null.
 */
package veldetra.app.data.remote.dto.response.util.checkVersion

import com.google.gson.annotations.SerializedName

data class CheckVersionResponseDto(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val objects: ObjectsDto?,
)
