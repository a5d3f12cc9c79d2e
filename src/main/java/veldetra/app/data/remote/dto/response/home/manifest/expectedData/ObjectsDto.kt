/*
 * Payload holding the string list read from the JSON key cn.
 */
package veldetra.app.data.remote.dto.response.home.manifest.expectedData

import com.google.gson.annotations.SerializedName as b_2

data class ObjectsDto(
    @b_2("cn") val conList: List<String>
)
