/*
 * Bundles a whole pickup request into one JSON body: the cn and awb blocks, sender and receiver as
 * two CustomerRequestDto objects, and the pickup_man string.
 */
package veldetra.app.data.remote.dto.request.home.consignments.pickupRequest

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class PickupRequestJsonDto(
    @b_2("cn")
    val cn: CnRequestModelDto,
    @b_2("sender")
    val sender: CustomerRequestDto,
    @b_2("receiver")
    val receiver: CustomerRequestDto,
    @b_2("pickup_man")
    val pickupMan: String,
    @b_2("awb")
    val awb: AwbRequestDtoModel
) : BaseRequestModel()
