/*
 * Wraps the status array and reads it through TolerantStatusListDeserializer instead of Gson's
 * default list handling.
 */
package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class StatusListDto(
    @SerializedName("status")
    @JsonAdapter(TolerantStatusListDeserializer::class, nullSafe = false)
    val status: ArrayList<StatusDto> = arrayListOf(),
)
