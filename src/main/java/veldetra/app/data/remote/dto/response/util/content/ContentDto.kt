/*
 * Gson-filled JSON item that pairs a "name" string with a "no" string.
 */
package veldetra.app.data.remote.dto.response.util.content

import com.google.gson.annotations.SerializedName

data class ContentDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("no")
    val no: String
)
