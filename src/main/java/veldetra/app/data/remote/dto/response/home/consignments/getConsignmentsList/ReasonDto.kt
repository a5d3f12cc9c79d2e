/*
 * Gson-mapped reason entry of the consignment list response, carrying a name and a note.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class ReasonDto(
    @b_2("name") val name: String,
    @b_2("note") val note: String,
)
