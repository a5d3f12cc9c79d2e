/*
 * Gson model for one time window; the JSON "type" field lands in consignmentType, and start and
 * end stay raw strings.
 */
package veldetra.app.data.remote.dto.response.util.timeWindow

import com.google.gson.annotations.SerializedName as b_2

data class TimeWindowDto(
    @b_2("name")
    val name: String,
    @b_2("id")
    val id: Int,
    @b_2("type")
    val consignmentType: Int,
    @b_2("start")
    val start: String,
    @b_2("end")
    val end: String
)
