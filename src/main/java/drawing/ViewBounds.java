/*
 * Wraps a LocationRepository together with the Rect its getBounds returned at construction, and
 * calls refresh on it as a side effect of building the wrapper.
 */
package drawing;

import views.LocationRepository;

public final class ViewBounds {


    public final LocationRepository source;


    public final android.graphics.Rect bounds;

    public ViewBounds(LocationRepository other) {
        this.source = other;
        // The Rect is read before refresh runs, so the stored reference is the one getBounds gave
        // before that call.
        android.graphics.Rect rect = other.getBounds();
        this.bounds = rect;
        other.refresh();
    }

}
