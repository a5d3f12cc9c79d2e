/*
 * Wraps one OrderStatus under the "order" key, so the request body is shaped {"order": {...}}.
 */
package veldetra.app.data.remote.dto.request.home.consignments.updateStatus

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class UpdateStatusRequestBody(
    @b_2("order")
    val orderStatus: OrderStatus
) : BaseRequestModel() {
}
