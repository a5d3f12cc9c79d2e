/*
 * Connects a MapLibre map to the consignments map screen once the map is ready. The map object
 * goes into mapState. The style load is handed to StyleLoadedListener together with the two flags.
 * Marker taps become OnMarkerClick events that carry the marker's index.
 */
package app.consignment.ui2;

import androidx.compose.runtime.MutableState;

import app.consignments.map.ConsignmentsMapViewModel;
import app.consignments.presentation.OnMarkerClick;

import java.util.List;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.OnMapReadyCallback;
import org.maplibre.android.maps.Style;

/**
 * Once MapLibre has the map: the screen gets it, the style is loaded (both states turn true with
 * it) and a tapped pin is sent as its place in markers, which is its place in the filtered list.
 */
public final class MapReadyCallback implements OnMapReadyCallback {

    /** The demo style of the MapLibre tile server, the one MainActivity sets up. */
    static final String STYLE_URL = "https://demotiles.maplibre.org/style.json";

    public final MutableState mapState;
    public final MutableState loadedState;
    public final MutableState styleState;
    /**
     * Must keep the order in which the pins were added, since a tap is reported only as a position
     * in this list.
     */
    public final List markers;
    public final ConsignmentsMapViewModel viewModel;

    public MapReadyCallback(final MutableState mapState, final MutableState loadedState, final MutableState styleState, final List markers, final ConsignmentsMapViewModel viewModel) {
        this.mapState = mapState;
        this.loadedState = loadedState;
        this.styleState = styleState;
        this.markers = markers;
        this.viewModel = viewModel;
    }

    @Override
    public final void onMapReady(MapLibreMap map) {
        // The map is stored before the style is set, so the screen holds it even while the style
        // is still loading.
        mapState.setValue(map);
        // The style loads asynchronously, and the listener is called once loading has finished.
        map.setStyle(new Style.Builder().fromUri(STYLE_URL), new StyleLoadedListener(loadedState, styleState));
        map.setOnMarkerClickListener(marker -> {
            // indexOf gives -1 for a marker that is not in markers; it is sent unchanged.
            viewModel.sendEvent(new OnMarkerClick(markers.indexOf(marker)));
            // Returning true marks the tap as handled, so MapLibre does not also run its default
            // marker behaviour.
            return true;
        });
    }
}
