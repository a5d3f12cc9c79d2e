/*
 * Holds one named entry with an Int id, convertible through kotlinx.serialization.
 */
package veldetra.app.domain.model.util.timeDifference

import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates a serializer that writes name and id as properties under
 * those exact names.
 */
@Serializable
data class TimeDifferenceModel(
    val name: String,
    val id: Int
)
