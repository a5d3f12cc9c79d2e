/*
 * Latitude and longitude, both strings, nested under a customer's GEO key.
 */
package veldetra.app.data.remote.dto.request.home.consignments.pickupRequest

import com.google.gson.annotations.SerializedName as b_2

data class GeoDto(
    @b_2("lat")
    val lat: String,
    @b_2("lng")
    val lng: String
)
