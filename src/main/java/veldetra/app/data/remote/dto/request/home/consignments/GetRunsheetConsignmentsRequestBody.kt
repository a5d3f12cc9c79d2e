/*
 * Request body that nests the delivery man's user number under delivery_man.no and implements
 * AnyTypeConsignments, so it fits wherever that type is expected.
 */
package veldetra.app.data.remote.dto.request.home.consignments

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class GetRunsheetConsignmentsRequestBody(
    @SerializedName("delivery_man")
    val deliveryMan: DeliveryMan
) : AnyTypeConsignments, BaseRequestModel() {
    data class DeliveryMan(
        @SerializedName("no")
        val userNo: String
    ): BaseRequestModel()
}
