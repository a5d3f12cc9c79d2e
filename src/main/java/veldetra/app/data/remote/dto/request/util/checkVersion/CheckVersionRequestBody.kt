/*
 * Request payload pairing an integer version with a user number, sent as version and user_no.
 */
package veldetra.app.data.remote.dto.request.util.checkVersion

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class CheckVersionRequestBody(
    @SerializedName("version")
    val version: Int,
    @SerializedName("user_no")
    val userNo: String,
) : BaseRequestModel()
