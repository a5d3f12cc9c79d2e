/*
 * Response envelope that Gson fills from JSON: a result flag, a message, and the items under the
 * "objects" key.
 */
package veldetra.app.data.remote.dto.response.util.content

import com.google.gson.annotations.SerializedName

data class FetchContentResponseDto(
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("objects")
    val contentDtoList: ArrayList<ContentDto>
)
