/*
 * Gson shape of the consignment list payload: the consignments plus one time-difference block.
 */
package veldetra.app.data.remote.dto.response.home.consignments.getConsignmentsList

import com.google.gson.annotations.SerializedName as b_2

data class ConObjectsDto(
    @b_2("cons")
    val cons: List<ConDto> = emptyList(),

    @b_2("timeDiff")
    val timeDiff: TimeDiffDto? = TimeDiffDto()
)
