/*
 * Pairs a boolean result with a message that may be null.
 */
package veldetra.app.domain.model.util.location

data class AddGeoResultModel (
    val result : Boolean,
    val message: String?
)
