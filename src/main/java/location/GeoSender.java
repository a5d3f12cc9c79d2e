/*
 * Declares a suspending upload of one location fix together with the device's GPS and battery
 * state.
 */
package location;

import kotlin.coroutines.Continuation;

public interface GeoSender {
    /**
     * Kotlin suspend function seen from Java: the Continuation comes last, and the Object result
     * may be the COROUTINE_SUSPENDED marker.
     */
    Object addGeo(Integer lat, String lng, String timestamp,
                  Integer acc, String id, boolean isFake, boolean isStop,
                  boolean hasLocationSettingChanged, String hasGpsSetting,
                  Long batteryLevel, Integer seq, Integer accuracy,
                  Integer altitude, Integer altitudeAccuracy,
                  Integer bearing, Continuation continuation);

}
