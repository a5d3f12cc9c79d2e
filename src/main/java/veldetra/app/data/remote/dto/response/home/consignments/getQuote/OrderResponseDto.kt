/*
 * Gson-mapped quoted order with quote, currency, method number and name read as strings from
 * snake_case keys, plus a nested price.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import com.google.gson.annotations.SerializedName as b_2

data class OrderResponseDto(
    @b_2("quote") val quote: String,
    @b_2("currency") val currency: String,
    @b_2("method_no") val methodNo: String,
    @b_2("method_name") val methodName: String,
    @b_2("price") val price: PriceResponseDto
)
