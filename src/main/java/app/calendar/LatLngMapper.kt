/*
 * Converts a Geo to a MapLibre LatLng, giving null for unparsable or non-finite values, the exact
 * 0,0 point, or out-of-range coordinates.
 */
package app.calendar

import veldetra.app.domain.model.home.consignments.consignmentsList.Geo
import org.maplibre.android.geometry.LatLng

fun Geo.toLatLng(): LatLng? {
    val lat = lat.toString().trim().toDoubleOrNull() ?: return null
    val lng = lng.toString().trim().toDoubleOrNull() ?: return null
    if (!lat.isFinite() || !lng.isFinite()) return null
    if (lat == 0.0 && lng == 0.0) return null
    if (lat !in -90.0..90.0 || lng !in -180.0..180.0) return null
    return LatLng(lat, lng)
}
