/*
 * Wrapper for the time difference list, read from the objects key.
 */
package veldetra.app.data.remote.dto.response.util.timeDifference

import com.google.gson.annotations.SerializedName

data class FetchTimeDifferenceListDto(
    @SerializedName("objects") val list: List<DifferenceTimeDto>
)
