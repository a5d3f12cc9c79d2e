/*
 * Renders one row of a reorderable consignment list. It takes the item at index and wraps it in a
 * ReorderableItem keyed by its consignment number. It then passes the item, the shared map state,
 * the view model and the drag flag to ReorderableItemContent.
 */
package app.consignment.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.ConsignmentsState
import sh.calvin.reorderable.ReorderableItem
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import org.maplibre.android.annotations.Polyline
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import sh.calvin.reorderable.ReorderableLazyListState

@Composable
fun LazyItemScope.ConsignmentItemsContent(
    index: Int,
    items: List<ConModel>,
    reorderState: ReorderableLazyListState,
    state: ConsignmentsState,
    selectedLocation: MutableState<LatLng?>,
    polylines: MutableList<Polyline>,
    mapState: MutableState<MapLibreMap?>,
    points: MutableList<LatLng>,
    eventChannel:ConsignmentsMapViewModel
) {
    // index must lie within items, or this throws.
    val item = items[index]
    // The key is "con_" plus the consignment number, so two items with the same number share a
    // key.
    ReorderableItem(
        reorderState,
        "con_${item.consignmentNo}"
    ) { isDragging ->
        ReorderableItemContent(
            item,
            index,
            state,
            selectedLocation,
            polylines,
            mapState,
            points,
            eventChannel,
            isDragging,
        )
    }

}
