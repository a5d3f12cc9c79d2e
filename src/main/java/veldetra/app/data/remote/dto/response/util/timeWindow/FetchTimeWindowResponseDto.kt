/*
 * Gson response wrapper: the JSON "objects" array deserializes into this list of time-window DTOs.
 */
package veldetra.app.data.remote.dto.response.util.timeWindow

import com.google.gson.annotations.SerializedName as b_2

data class FetchTimeWindowResponseDto(
    @b_2("objects")
    val list: List<TimeWindowDto>,
)
