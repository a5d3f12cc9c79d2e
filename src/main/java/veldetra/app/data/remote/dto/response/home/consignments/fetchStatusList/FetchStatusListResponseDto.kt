/*
 * Holds the top-level status-list response parsed by Gson: a result flag, a message and the
 * wrapped status list.
 */
package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import com.google.gson.annotations.SerializedName

data class FetchStatusListResponseDto(
    @SerializedName("objects")
    val objects: StatusListDto,

    @SerializedName("message")
    val message: String,

    @SerializedName("result")
    val result: Boolean
)
