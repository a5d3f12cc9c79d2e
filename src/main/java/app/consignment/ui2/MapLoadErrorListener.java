/*
 * Logs map load failures at error level under the MapsRunsheet tag, with the failure message
 * appended.
 */
package app.consignment.ui2;

import android.util.Log;

import org.maplibre.android.maps.MapView;

public final class MapLoadErrorListener implements MapView.OnDidFailLoadingMapListener {
    @Override
    public final void onDidFailLoadingMap(String s) {
                    Log.e("MapsRunsheet", "map failed to load: " + s);

    }
}
