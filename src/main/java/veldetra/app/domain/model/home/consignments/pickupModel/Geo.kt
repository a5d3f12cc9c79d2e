/*
 * Stores a latitude and longitude pair as strings.
 */
package veldetra.app.domain.model.home.consignments.pickupModel

/**
 * Both values are required and kept as text, so numeric use needs parsing.
 */
data class Geo(
    val lat: String,
    val lng: String
)
