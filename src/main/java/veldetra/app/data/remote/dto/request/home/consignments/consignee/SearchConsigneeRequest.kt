/*
 * Request body for searching a consignee, sending mobile under the key tel and the integer dir
 * unchanged.
 */
package veldetra.app.data.remote.dto.request.home.consignments.consignee

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class SearchConsigneeRequest(
    @SerializedName("tel")
    val mobile: String,
    @SerializedName("dir")
    val dir: Int,
) : BaseRequestModel()
