/*
 * Container for the status array found under the objects key.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * With nullSafe false, a JSON null reaches the deserializer, which returns an empty list.
 */
data class ObjectsDtoModel(
    @JsonAdapter(TolerantStatusListDeserializer::class, nullSafe = false)
    @SerializedName("status")
    val list: ArrayList<StatusDto> = arrayListOf()
)
