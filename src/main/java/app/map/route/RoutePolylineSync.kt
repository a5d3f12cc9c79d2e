/*
 * Redraws a route on a MapLibre map from a polyline effect and publishes the route's time,
 * distance and step names into caller-owned state. syncPolylines removes every line drawn earlier,
 * which are tracked in the caller's polylines list. It then decodes each encoded step with
 * decodePolyline and adds one line per step. The same list must come back on the next call for the
 * old lines to be removed.
 */
package app.map.route

import android.util.Log
import codec.PolylineCodec
import androidx.compose.runtime.MutableState
import app.consignments.presentation.Effect
import effect.PolylineEffect
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.annotations.PolylineOptions
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

/**
 * Draws the route of a PolylineEffect on the map (syncPolylines). completeTransition is a copy of
 * navigation-compose's NavHost internals (its transition state and z-index table are not public
 * API): it stands in RoutePolylineSyncLibraryKinds.kt, out of the build.
 */
class RoutePolylineSync{
    fun syncPolylines(
        polylineEffect: Effect,
        mapState: MutableState<MapLibreMap?>,
        polylines: MutableList<Polyline>,
        durationFlow: MutableState<String?>,
        distanceFlow: MutableState<String?>,
        routeInfo: MutableList<Any?>
    ) {
        Log.d("destinationScroll", "polyLine effect is consuming")
        // The cast throws ClassCastException for any other Effect.
        val effect = polylineEffect as PolylineEffect
        val route = effect.route

        // Clearing leaves durationFlow and distanceFlow holding their previous values.
        if (route == null) { // no route to draw
            Log.d("destinationScroll", "clearing polylines is doing in NeshanMapView")
            Log.d("destinationScroll", "current polyLines are to clear: $polylines")

            for (polyline in polylines) {
                mapState.value?.removePolyline(polyline)
            }
            polylines.clear()
            routeInfo.clear()
            return
        }else{
            // If the map is null, the old lines stay on it, yet the list is still cleared and
            // nothing is drawn.
            val map = mapState.value
            polylines.forEach { polyline ->
                map?.removePolyline(polyline)
            }

            polylines.clear()

            route.stepsOverview.forEach { encoded ->
                val points = decodePolyline(encoded)
                // Steps that decode to fewer than two points are skipped.
                if (points.size >= 2 && map != null) {
                    polylines.add(
                        map.addPolyline(
                            PolylineOptions().addAll(points)
                                .color(0xBE0277BD.toInt())
                                .width(7f)
                        )
                    )
                }
            }

            durationFlow.value = route.time
            distanceFlow.value = route.distance
            routeInfo.clear()
            routeInfo.addAll(route.stepNames)
        }

    }

    // Decodes an encoded polyline with five decimal digits of precision.
    private fun decodePolyline(encoded: String): List<LatLng> {
        if (encoded.length == 0) {
            return emptyList()
        }
        // Coordinates arrive as integers scaled by 100_000, so an accumulated 3_512_345 becomes
        // 35.12345.
        val precision = Math.pow(10.0, 5.0)
        val points = ArrayList<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0
        while (index < encoded.length) {
            // Each value is a difference from the previous point, hence the running totals. A
            // value that cannot be decoded ends the loop and keeps the points decoded so far.
            val (latDelta, lngIndex) = PolylineCodec.decodeValue(index, encoded) ?: break
            lat += latDelta
            val (lngDelta, nextIndex) = PolylineCodec.decodeValue(lngIndex, encoded) ?: break
            index = nextIndex
            lng += lngDelta
            points.add(LatLng(lat / precision, lng / precision))
        }
        return points
    }
}
