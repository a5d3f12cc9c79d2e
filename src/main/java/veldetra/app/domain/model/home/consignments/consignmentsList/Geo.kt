/*
 * Holds a latitude and longitude as strings, both empty by default.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import java.io.Serializable

data class Geo(
    val lat: String = "",
    val lng: String = ""
) : Serializable
