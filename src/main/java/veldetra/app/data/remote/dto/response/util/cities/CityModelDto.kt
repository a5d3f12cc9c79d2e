/*
 * Gson-mapped city entry keyed by its state number and city number, both strings.
 */
package veldetra.app.data.remote.dto.response.util.cities

import com.google.gson.annotations.SerializedName

data class CityModelDto(
    @SerializedName("state_no")
    val stateNo: String,
    @SerializedName("no")
    val no: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("land_time")
    val landTime: String?,
    @SerializedName("air_time")
    val airTime: String?,
)
