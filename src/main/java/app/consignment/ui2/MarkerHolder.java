/*
 * Mutable box around one Marker reference, which is null until assigned.
 */
package app.consignment.ui2;

import org.maplibre.android.annotations.Marker;

public final class MarkerHolder {
    public Marker marker;

}
