/*
 * Gson model of the whole consignment list response: status code, message, payload and a result
 * flag.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class GetConsignmentsDto(
    @b_2("code")
    val code: String,
    @b_2("message")
    val message: String,
    @b_2("objects")
    val objects: ConObjectsDto,
    @b_2("result")
    val result: Boolean
)
