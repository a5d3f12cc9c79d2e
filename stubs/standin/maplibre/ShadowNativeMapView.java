/*
 * The style URL is never fetched, and the style always reports itself loaded on a later main-loop
 * turn; pin and line ids count up from 1 for each map.
 */
package standin.maplibre;

import android.os.Handler;
import android.os.Looper;
import org.maplibre.android.annotations.Marker;
import org.maplibre.android.annotations.Polyline;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the natives of MapLibre's map (NativeMapView) whose answers its Java reads: a style
 * is reported loaded (no tiles are fetched or drawn), and added pins and lines get ids. What is on
 * the map stays in MapLibre's Java (MapLibreMap.getMarkers / getPolylines).
 */
@Implements(className = "org.maplibre.android.maps.NativeMapView", isInAndroidSdk = false)
public class ShadowNativeMapView {
    @RealObject private Object real;
    private long lastId;

    @Implementation
    protected void nativeSetStyleUrl(String url) {
        new Handler(Looper.getMainLooper()).post(() -> ReflectionHelpers.callInstanceMethod(real, "onDidFinishLoadingStyle"));
    }

    @Implementation
    protected long[] nativeAddMarkers(Marker[] markers) {
        return ids(markers.length);
    }

    @Implementation
    protected long[] nativeAddPolylines(Polyline[] polylines) {
        return ids(polylines.length);
    }

    private long[] ids(int count) {
        long[] ids = new long[count];
        for (int i = 0; i < count; i++) ids[i] = ++lastId;
        return ids;
    }
}
