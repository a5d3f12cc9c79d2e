/*
 * Called with a MapView, it works on the map held in mapState and does nothing until that map is
 * present and isMapLoaded is true. It then moves or creates the location marker, rebuilds the
 * consignment markers on request, makes a one-time initial camera move and finally applies any
 * pending cameraTarget. The MutableState values act as one-shot requests: refreshMarkers and
 * cameraTarget are reset after use, and initialCameraMoved is set after the first move, so later
 * calls skip that work.
 */
package app.consignment.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.compose.runtime.MutableState
import app.calendar.toLatLng
import app.consignments.presentation.ConsignmentsState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.Customer
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.driver.sapost.R
import org.maplibre.android.annotations.IconFactory
import org.maplibre.android.annotations.Marker
import org.maplibre.android.annotations.MarkerOptions
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView

/**
 * Keeps the driver location marker, the consignment markers and the camera
 * in step with the current map state.
 */
class ConsignmentMarkerSync(
    val mapState: MutableState<MapLibreMap?>,
    val isMapLoaded: MutableState<Boolean>,
    val currentLocation: MutableState<LatLng?>,
    val refreshMarkers: MutableState<Boolean>,
    val consignmentMarkers: MutableList<Marker>,
    val consignments: List<ConModel>,
    val onMarkersCreated: (List<Marker>) -> Unit,
    val initialCameraMoved: MutableState<Boolean>,
    val cameraTarget: MutableState<LatLng?>,
    val locationMarker: MarkerHolder,
    val context: Context,
    val state: ConsignmentsState,
) : (MapView) -> Unit {
    override operator fun invoke(mapView: MapView) {
        // PICKUP_SHEET places markers and picks the first camera target at the sender's location;
        // any other type uses the receiver.
        val consignmentType = state.consignmentType
        val map = mapState.value
        if (map != null && isMapLoaded.value) {
            val location = currentLocation.value
            if (location != null) {
                val marker = locationMarker.marker
                // The location marker is created once and kept in locationMarker; later calls move
                // it instead of adding another.
                if (marker != null) {
                    marker.position = LatLng(location.latitude, location.longitude)
                } else {
                    val options = MarkerOptions().position(location)
                        .icon(IconFactory.getInstance(context).fromResource(R.drawable.ic_marker))
                    locationMarker.marker = map.addMarker(options)
                }
            }
            if (refreshMarkers.value) {
                for (oldMarker in consignmentMarkers) {
                    map.removeMarker(oldMarker)
                }
                consignmentMarkers.clear()
                // Consignments whose geo does not convert to a LatLng are skipped. newMarkers can
                // therefore be shorter than consignments, and a marker's index need not match its
                // consignment's index.
                val newMarkers = consignments.mapIndexedNotNull { _, model ->
                    val customer: Customer = if (consignmentType == ConsignmentType.PICKUP_SHEET) {
                        model.sender
                    } else {
                        model.receiver
                    }
                    val position = customer.geo.toLatLng()
                    if (position == null) {
                        null
                    } else {
                        val sortingNumber = model.sortingNumber
                        val options = MarkerOptions().position(position)
                        val iconFactory = IconFactory.getInstance(context)

                        // Numbered pin: filled circle with a white centre, a pointer below and the sorting number.
                        val bitmap = Bitmap.createBitmap(100, 120, Bitmap.Config.ARGB_8888)
                        val canvas = Canvas(bitmap)
                        val markerColor = Color.parseColor("#FFD1AA66")
                        val width = 100.toFloat()
                        val radius = width / 2.0f
                        val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        outerPaint.color = markerColor
                        val fill = Paint.Style.FILL
                        outerPaint.style = fill
                        canvas.drawCircle(radius, radius, radius, outerPaint)
                        // With the 100 by 120 bitmap, the circle has radius 50 and is centred at
                        // (50, 50). The white disc of radius 39 leaves an 11 px coloured ring, and
                        // textSize becomes 39 × 1.2 = 46.8.
                        val innerRadius = radius - 11
                        val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        innerPaint.color = Color.WHITE
                        innerPaint.style = fill
                        canvas.drawCircle(radius, radius, innerRadius, innerPaint)
                        val pointer = Path()
                        val halfBase = radius / 2
                        val pointerTop = width - 5
                        // The pointer triangle runs from (25, 95) to (75, 95) and down to its tip
                        // at (50, 120). It overlaps the circle's bottom by 5 px, so the two shapes
                        // join without a gap.
                        pointer.moveTo(radius - halfBase, pointerTop)
                        pointer.lineTo(radius + halfBase, pointerTop)
                        pointer.lineTo(radius, 120f)
                        pointer.close()
                        val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        pointerPaint.color = markerColor
                        pointerPaint.style = fill
                        canvas.drawPath(pointer, pointerPaint)
                        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        textPaint.color = markerColor
                        textPaint.textAlign = Paint.Align.CENTER
                        textPaint.textSize = innerRadius * 1.2f
                        textPaint.isFakeBoldText = true
                        val descent = textPaint.descent()
                        // ascent is negative, so subtracting the mean of ascent and descent
                        // centres the text vertically on the circle's centre.
                        val textY = radius - (textPaint.ascent() + descent) / 2
                        canvas.drawText(sortingNumber.toString(), radius, textY, textPaint)

                        val iconOptions = options.icon(iconFactory.fromBitmap(bitmap))
                        map.addMarker(iconOptions.title(customer.fullName).snippet(model.reference))
                    }
                }
                // onMarkersCreated receives the new list before consignmentMarkers is refilled.
                // Clearing refreshMarkers stops the next call from rebuilding again.
                onMarkersCreated(newMarkers)
                consignmentMarkers.addAll(newMarkers)
                refreshMarkers.value = false
            }
            if (!initialCameraMoved.value) {
                // The current location is used if known; otherwise the first consignment with
                // usable coordinates is used. If neither exists, initialCameraMoved stays false
                // and the move is retried on the next call.
                val target = currentLocation.value ?: consignments.firstNotNullOfOrNull { model ->
                    (if (consignmentType == ConsignmentType.PICKUP_SHEET) model.sender else model.receiver).geo
                        .toLatLng()
                }
                if (target != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14.0))
                    initialCameraMoved.value = true
                }
            }
            // A pending target is animated once and then cleared. It runs after the initial move,
            // so on the first call a set target moves the camera on from that view.
            val pendingTarget = cameraTarget.value
            if (pendingTarget != null) {
                map.animateCamera(CameraUpdateFactory.newLatLng(pendingTarget))
                cameraTarget.value = null
            }
        }
    }
}
