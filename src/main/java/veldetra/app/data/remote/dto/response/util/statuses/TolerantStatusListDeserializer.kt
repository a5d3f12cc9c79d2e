/*
 * Gson deserializer for the status list that always returns a list, possibly empty, rather than
 * throwing.
 */
package veldetra.app.data.remote.dto.response.util.statuses

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** Deserializes a status list, skipping entries that are missing or fail to parse. */
class TolerantStatusListDeserializer : JsonDeserializer<ArrayList<StatusDto>> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ArrayList<StatusDto> {
        // A missing value, a JSON null or any non-array value yields an empty list.
        if (element == null || element.isJsonNull || !element.isJsonArray) return arrayListOf()

        // Each element is parsed on its own; a thrown exception or a null result drops only that
        // element, e.g. [obj, 5, null, obj] gives two entries.
        return element.asJsonArray.mapNotNull { item ->
            kotlin.runCatching {
                // If the context is null, every item is null, so the result is empty.
                context?.deserialize<StatusDto>(item, StatusDto::class.java)
            }.getOrNull()
        }.toCollection(ArrayList())
    }
}
