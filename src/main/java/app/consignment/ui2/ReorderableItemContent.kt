/*
 * Builds a consignment card inside a reorderable row and wires its callbacks to the view model and
 * the shared map state. Each handler is remembered against the values it captures, so it is
 * rebuilt only when one of them changes and otherwise keeps its identity across recompositions.
 * The card is disabled while a route is loading.
 */
package app.consignment.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnOrderDetailClick
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import sh.calvin.reorderable.ReorderableCollectionItemScope

@Composable
fun ReorderableCollectionItemScope.ReorderableItemContent(
    item: ConModel,
    index: Int,
    state: ConsignmentsState,
    selectedLocation: MutableState<LatLng?>,
    polylines: MutableList<Polyline>,
    mapState: MutableState<MapLibreMap?>,
    points: MutableList<LatLng>,
    eventChannel: ConsignmentsMapViewModel,
    isDragging: Boolean,
) {
    val context = LocalContext.current
    // Because state is a key, a new state after a selection yields a new handler, so its
    // selectedCon comparison uses the current selection.
    val onItemClick = remember(
        state,
        item,
        selectedLocation,
        polylines,
        mapState,
        points,
        eventChannel
    ) {
        ItemClickHandler(
            state,
            item,
            polylines,
            points,
            eventChannel,
            selectedLocation,
            mapState
        )
    }
    // The lambda ignores its argument and always routes to this row's item.
    val onShowRoute = remember(
        eventChannel,
        item
    ) { { _: ConModel -> eventChannel.showRouteTo(item) } }
    // Kind 0 sends the phone event and 1 the location event; both handlers are rebuilt when the
    // context changes.
    val onMobileClick = remember(
        eventChannel,
        context
    ) { ItemActionHandler(eventChannel, context, 0) }
    val onLocationClick = remember(
        eventChannel,
        context
    ) { ItemActionHandler(eventChannel, context, 1) }
    // The reroute button calls this with no argument, through the lambda passed as onRerouteClick.
    val onClearPolylines = remember(
        polylines,
        mapState,
        points,
        eventChannel
    ) {
        ClearPolylinesAction(
            polylines,
            points,
            eventChannel,
            mapState
        )
    }
    // The card's text opens the consignment's detail.
    val onDetailClick = remember(eventChannel) { { model: ConModel -> eventChannel.sendEvent(OnOrderDetailClick(model)) } }
    ConsignmentCard(
        model = item,
        index = index,
        uiState = state,
        onCardClick = onItemClick,
        onConsignmentDetailClick = onDetailClick,
        onMobileClick = onMobileClick,
        onLocationClick = onLocationClick,
        onRerouteClick = { onClearPolylines() },
        enabled = !state.routeLoading,
    )
}
