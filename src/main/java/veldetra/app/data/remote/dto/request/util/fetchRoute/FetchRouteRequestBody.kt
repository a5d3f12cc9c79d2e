/*
 * Request payload carrying origin and destination strings, each serialized by Gson under its own
 * property name.
 */
package veldetra.app.data.remote.dto.request.util.fetchRoute

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class FetchRouteRequestBody(
    @SerializedName("origin")
    val origin: String,
    @SerializedName("destination")
    val destination: String,
) : BaseRequestModel()
