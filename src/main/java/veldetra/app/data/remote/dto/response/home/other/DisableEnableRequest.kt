/*
 * Request body for the disable/enable call, sent as user_no and status, extending
 * BaseRequestModel.
 */
package veldetra.app.data.remote.dto.response.home.other

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class DisableEnableRequest(
    @SerializedName("user_no")
    private val userNo: String?,
    @SerializedName("status")
    private val status:Int
) :BaseRequestModel()
