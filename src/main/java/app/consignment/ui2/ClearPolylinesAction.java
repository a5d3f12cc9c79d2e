/*
 * Clears the drawn route when invoked. It removes every polyline in the shared list from the map
 * held in mapState, empties the polyline and marker lists, then sends ClearRouteEvent to the view
 * model.
 */
package app.consignment.ui2;

import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.ClearRouteEvent;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import org.maplibre.android.annotations.Polyline;
import org.maplibre.android.maps.MapLibreMap;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ClearPolylinesAction implements Function0 {

    public final List polylines;
    public final MutableState mapState;
    public final List markers;
    public final ConsignmentsMapViewModel viewModel;

    public ClearPolylinesAction(final List polylines, final List markers, final ConsignmentsMapViewModel viewModel, final MutableState mapState) {
        this.polylines = polylines;
        this.mapState=mapState;
        this.markers=markers;
        this.viewModel=viewModel;
    }

    @Override
    public final Object invoke() {
        List polylines = this.polylines;
        for (Polyline polyLine : (List<Polyline>) polylines) {
            // The map is read from mapState on each pass. When it is null, that polyline stays on
            // the map but is still dropped from the list below.
            MapLibreMap map = (MapLibreMap) (mapState.getValue());
            if(map!=null) {
                map.removePolyline(polyLine);
            }

        }
        // Markers are only removed from the list; no marker is taken off the map in this method.
        // The loop must finish before polylines.clear(), or nothing would be removed from the map.
        markers.clear();
        polylines.clear();
        viewModel.sendEvent(ClearRouteEvent.INSTANCE);
        return Unit.INSTANCE;
    }
}
