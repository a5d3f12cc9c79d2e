/*
 * Gson model of one item line: its name, two id strings, a quantity kept as a string, and its
 * reason list.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class ItemDetailDto(
    @b_2("name")
    val name: String,
    @b_2("o_id")
    val oId: String,
    @b_2("p_id")
    val pId: String,
    @b_2("qty")
    val qty: String,
    @b_2("reason")
    val reason: List<ReasonDto>
)
