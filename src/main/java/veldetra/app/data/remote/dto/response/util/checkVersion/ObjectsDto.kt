/*
 * Gson-mapped objects block of the version check, holding the version number and the url.
 */
package veldetra.app.data.remote.dto.response.util.checkVersion

import com.google.gson.annotations.SerializedName

data class ObjectsDto(
    @SerializedName("version")
    val version: Int,
    @SerializedName("url")
    val url: String,
)
