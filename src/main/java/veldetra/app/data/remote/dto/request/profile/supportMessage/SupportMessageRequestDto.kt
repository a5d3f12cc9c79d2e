/*
 * Request payload holding a support message's title and body, serialized by Gson under those same
 * keys.
 */
package veldetra.app.data.remote.dto.request.profile.supportMessage

import veldetra.app.data.remote.util.BaseRequestModel
import com.google.gson.annotations.SerializedName

data class SupportMessageRequestDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String
) : BaseRequestModel()
