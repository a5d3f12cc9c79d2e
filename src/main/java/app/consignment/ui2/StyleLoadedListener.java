/*
 * When the map style finishes loading, sets both captured MutableState values to Boolean.TRUE,
 * first mapState and then styleState. Nothing else happens.
 */
package app.consignment.ui2;

import androidx.compose.runtime.MutableState;

import org.maplibre.android.maps.Style;

public final class StyleLoadedListener implements Style.OnStyleLoaded {
    public final MutableState mapState;
    public final MutableState styleState;

    public StyleLoadedListener(final MutableState mapState, final MutableState styleState) {
        this.mapState=mapState;
        this.styleState=styleState;
    }

    @Override
    public final void onStyleLoaded(Style style) {
                    mapState.setValue(Boolean.TRUE);
                    styleState.setValue(Boolean.TRUE);

    }
}
