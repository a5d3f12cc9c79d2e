/*
 * Request body for fetching a consignment: the JSON key code carries deliveryMan, while the cn key
 * carries the property named code.
 */
package veldetra.app.data.remote.dto.request.home.consignments

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class FetchCnRequestBody(
    @SerializedName("cn")
    val code: String,
    @SerializedName("code")
    val deliveryMan: String,
    @SerializedName("override")
    val override: Int,
) : BaseRequestModel()
