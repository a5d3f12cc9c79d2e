/*
 * Gson model of a coordinate pair, kept as nullable strings rather than numbers.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class GeoDto(
    @b_2("lat")
    val lat: String?,
    @b_2("lng")
    val lng: String?
)
