/*
 * Wraps the consignee list that the JSON carries under the address key.
 */
package veldetra.app.data.remote.dto.response.home.consignments.searchConsignee

import com.google.gson.annotations.SerializedName as b_2

data class ObjectDto(
    @b_2("address") val addressList: List<ConsigneeDto>
)
