/*
 * One time difference entry as parsed by Gson: an integer id and a name.
 */
package veldetra.app.data.remote.dto.response.util.timeDifference

import com.google.gson.annotations.SerializedName

data class DifferenceTimeDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String
)
