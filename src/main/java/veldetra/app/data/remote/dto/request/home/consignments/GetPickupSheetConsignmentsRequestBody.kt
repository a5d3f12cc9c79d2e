/*
 * Request body that nests the pickup man's user number under pickup_man.no and implements
 * AnyTypeConsignments, so it fits wherever that type is expected.
 */
package veldetra.app.data.remote.dto.request.home.consignments

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class GetPickupSheetConsignmentsRequestBody(
    @SerializedName("pickup_man")
    val pickupMan: PickupMan
) : AnyTypeConsignments, BaseRequestModel() {

    data class PickupMan(
        @SerializedName("no")
        val userNo: String
    ) : BaseRequestModel()

}
