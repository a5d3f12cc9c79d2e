/*
 * Carries the JSON reply to a pickup request, which is a message and a boolean result flag.
 */
package veldetra.app.data.remote.dto.response.home.consignments.pickupRequest

import com.google.gson.annotations.SerializedName as b_2

data class PickupRequestResponseJsonDto(
    @b_2("message")
    val message: String,
    @b_2("result")
    val result: Boolean
)
