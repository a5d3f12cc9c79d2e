/*
 * Gson-mapped cities response; the city list sits inside the JSON objects block, not at the top
 * level.
 */
package veldetra.app.data.remote.dto.response.util.cities

import com.google.gson.annotations.SerializedName

data class GetCitiesResponseDto(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val cityList: ObjectsDtoModel,
)
