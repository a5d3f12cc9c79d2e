/*
 * Gson-mapped quote response envelope: a success flag, a message and the objects wrapper holding
 * the order.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getQuote

import com.google.gson.annotations.SerializedName as b_2

data class GetQuoteResponseDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2("objects") val objects: ObjectDto
)
