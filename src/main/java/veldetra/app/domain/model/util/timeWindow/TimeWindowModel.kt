/*
 * A time window with id, name, start and end strings, and type id.
 */
package veldetra.app.domain.model.util.timeWindow

import kotlinx.serialization.Serializable

@Serializable
data class TimeWindowModel(
    val id: Int,
    val name: String,
    val start: String,
    val end: String,
    val typeId: Int

)
