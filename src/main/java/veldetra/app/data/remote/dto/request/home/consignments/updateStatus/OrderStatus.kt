/*
 * Describes one consignment's new status, as set by a delivery man, with optional location data,
 * for the update-status request body.
 */
package veldetra.app.data.remote.dto.request.home.consignments.updateStatus

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * geo may be null, so a status can be sent without coordinates. selectionBasis and
 * locationAgeSeconds also sit at order level, with the same defaults as in Geo.
 */
data class OrderStatus(
    @b_2("consignment_no") val consignmentNo: String,
    @b_2("status") val status: String,
    @b_2("delivery_man") val deliveryMan: String,
    @b_2("geo") val geo: Geo?,

    // Sent to the server under the "signature" key.
    @b_2("signature") val otp: String,
    @b_2("selection_basis") val selectionBasis: String = "NO_LOCATION",
    @b_2("location_age_seconds") val locationAgeSeconds: Int? = null,
) : BaseRequestModel() {
}
