/*
 * Handles a tap on a consignment card. It moves the selected map location to the row's sender or
 * receiver. When the tapped consignment is not the selected one, it also wipes the drawn route
 * from the map and the shared lists, then asks the view model to select it.
 */
package app.consignment.ui2

import android.util.Log
import androidx.compose.runtime.MutableState
import app.calendar.toLatLng
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnOrderClick
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.conType.ConsignmentType
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap

class ItemClickHandler(
    private val state: ConsignmentsState,
    private val item: ConModel,
    private val polylines: MutableList<Polyline>,
    private val points: MutableList<LatLng>,
    private val eventChannel: ConsignmentsMapViewModel,
    private val selectedLocation: MutableState<LatLng?>,
    private val mapState: MutableState<MapLibreMap?>,
) : (ConModel) -> Unit {
    /**
     * The location comes from the item captured at construction, not from clickedItem; if toLatLng
     * yields null the previous selection stays.
     */
    override fun invoke(clickedItem: ConModel) {
        (if (state.consignmentType == ConsignmentType.PICKUP_SHEET)
            item.sender
        else
            item.receiver).geo.toLatLng()
            ?.let { selectedLocation.value = it }

        Log.d("conItemTest", "selected item hash :" + state.selectedCon.hashCode())
        Log.d("conItemTest", "clicked item hash :" + clickedItem.hashCode())
        if (state.selectedCon != clickedItem) {
            // Lines leave the map before the list is cleared, since clearing first would lose the
            // references; with no map yet, only the lists are emptied.
            polylines.forEach { polyline ->
                mapState.value?.removePolyline(polyline)
            }
            points.clear()
            polylines.clear()
            eventChannel.sendEvent(OnOrderClick(clickedItem))
        }
        Log.d(
            "conItemTest",
            "con item clicked :  " + clickedItem.consignmentNo
        )
    }
}
