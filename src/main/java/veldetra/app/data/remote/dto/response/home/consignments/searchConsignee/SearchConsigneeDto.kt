/*
 * The top-level search response: a result flag, a message, and an optional objects block that
 * holds the consignees.
 */
package veldetra.app.data.remote.dto.response.home.consignments.searchConsignee

import com.google.gson.annotations.SerializedName as b_2

data class SearchConsigneeDto(
    @b_2("result") val result: Boolean,
    @b_2("message") val message: String,
    @b_2("objects") val objects: ObjectDto?
)
