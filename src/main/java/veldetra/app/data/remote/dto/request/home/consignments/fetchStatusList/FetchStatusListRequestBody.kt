/*
 * Request body for fetching a status list, sending the type string and the integer negative under
 * their own names.
 */
package veldetra.app.data.remote.dto.request.home.consignments.fetchStatusList

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class FetchStatusListRequestBody(
    @SerializedName("type")
    val type: String,

    @SerializedName("negative")
    val negative: Int
) : BaseRequestModel()
