/*
 * Wraps a single order object under the JSON key "order" to form the quote request body.
 */
package veldetra.app.data.remote.dto.request.home.consignments.getQuote

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class GetQuoteRequestBodyDto(

    @b_2("order")
    val order: OrderRequestBodyDto

): BaseRequestModel()
