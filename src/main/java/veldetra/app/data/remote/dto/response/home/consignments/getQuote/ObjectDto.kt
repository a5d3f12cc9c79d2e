/*
 * Gson-mapped wrapper under the objects key, holding only the quoted order.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import com.google.gson.annotations.SerializedName as b_2

data class ObjectDto(
    @b_2("order") val order: OrderResponseDto
)
