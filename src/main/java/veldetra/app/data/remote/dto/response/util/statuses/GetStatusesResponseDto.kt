/*
 * Gson-mapped envelope for the statuses response; objects holds the status list and may be absent.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import com.google.gson.annotations.SerializedName

data class GetStatusesResponseDto(
    @SerializedName("result") val result: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("objects") val statusDtoList: ObjectsDtoModel?
)
