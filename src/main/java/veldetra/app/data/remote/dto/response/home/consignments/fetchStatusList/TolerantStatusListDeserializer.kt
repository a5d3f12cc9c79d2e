/*
 * Builds the status list one entry at a time, so a malformed entry or a non-array value does not
 * fail the whole response.
 */
package veldetra.app.data.remote.dto.response.home.consignments.fetchStatusList

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class TolerantStatusListDeserializer : JsonDeserializer<ArrayList<StatusDto>> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ArrayList<StatusDto> {
        val out = arrayListOf<StatusDto>()
        // A missing, null or non-array element returns the empty list; for example, an object or a
        // string under status gives zero entries.
        val arr = element?.takeIf { !it.isJsonNull && it.isJsonArray }?.asJsonArray ?: return out
        for (el in arr) {
            // Entries that fail to deserialize are skipped instead of failing the whole list
            runCatching {
                // If context is null, nothing is added; a JSON null entry deserializes to null and
                // is skipped by the null check on success.
                context?.deserialize<StatusDto>(el, StatusDto::class.java)
            }.onSuccess { it?.let(out::add) }
        }
        return out
    }
}
