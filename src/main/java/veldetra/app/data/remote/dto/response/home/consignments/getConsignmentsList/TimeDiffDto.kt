/*
 * Gson-mapped id lists for time difference and time window groups; a missing key leaves null.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class TimeDiffDto(
    @b_2("timeDiffGroups") val timeDiffGroups: List<Int>? = null,
    @b_2("timeWindowGroups") val timeWindowGroups: List<Int>? = null,
)
