/*
 * Holds one consignee record parsed from JSON by Gson, with each property bound to its JSON key
 * through the aliased SerializedName annotation.
 */
package veldetra.app.data.remote.dto.response.home.consignments.searchConsignee

import com.google.gson.annotations.SerializedName as b_2

/**
 * Snake-case keys map to camel-case names, for example city_name to cityName.
 */
data class ConsigneeDto(
    @b_2("code") val code: String,
    @b_2("company") val company: String?,
    @b_2("contact") val contact: String?,
    @b_2("address") val address: String,
    @b_2("telephone") val telephone: String?,
    @b_2("email") val email: String?,
    @b_2("postcode") val postcode: String?,
    @b_2("mobile") val mobile: String?,
    @b_2("city") val city: String,
    @b_2("city_name") val cityName: String,
    @b_2("region") val region: String
)
