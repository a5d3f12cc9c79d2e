/*
 * Contract for a location tracking runtime covering its lifecycle, location reads, fake-location
 * detection and submit-flow logging; the interface itself fixes no call order.
 */
package location;

import veldetra.app.domain.model.util.location.GeoInfo;

public interface TrackingService {
    GeoInfo fetchLocation();

    void blockTrackingRuntime(String reason);

    void ensureTrackingRuntimeStarted();

    void releaseLocationRuntimeResources();

    GeoInfo selectCanonicalLocationForSend(String latLng);

    void stopTrackingIntentionally();

    boolean isLocationFake();

    void logSubmitFlow(String phase);
}
