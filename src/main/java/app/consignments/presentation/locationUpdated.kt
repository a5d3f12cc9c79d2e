package app.consignments.presentation

import org.maplibre.android.geometry.LatLng

/**
 * Side effect updating current location.
 */
data class locationUpdated(val location: LatLng) : Effect()
