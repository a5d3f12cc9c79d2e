/*
 * Request body holding only a consignment number, sent under the JSON key consignment_no, for
 * resending a POD.
 */
package veldetra.app.data.remote.dto.request.home.consignments.resendPod

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName as b_2

data class ResendPodRequest(
    @b_2("consignment_no")
    val consignmentNo: String
) : BaseRequestModel()
