/*
 * Handles a single network-provider fix by comparing it with an earlier fix and saving the better
 * one through the tracker. It then unregisters itself and sets the shared done flag.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import kotlin.jvm.internal.Ref

class NetworkOneShotListener(
    private val tracker: LocationTracker,
    private val previous: Location,
    private val done: Ref.BooleanRef,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        LocationTracker.log(
            "locationTrackerLog",
            "NETWORK one-shot: ${GnssLogger.describeLocation(location)}"
        )
        // Prefer the network fix only when it reports a strictly better accuracy
        val networkBest = location.hasAccuracy() && (!previous.hasAccuracy() || location.accuracy < previous.accuracy)
        // For example, if the previous fix reports 20 m and the network fix reports 15 m, the
        // network fix is saved. A network fix without accuracy always keeps the previous one.
        val chosen = if (networkBest) location else previous
        LocationTracker.log(
            "locationTrackerLog",
            "NETWORK decision -> chooseNetwork=$networkBest distGpsVsNetM=${previous.distanceTo(location)}"
        )
        tracker.saveLocation(chosen)
        runCatching { tracker.getLocationManager().removeUpdates(this) }
        // Any failure in removeUpdates is swallowed, so the flag is set after saving in every
        // case.
        done.element = true
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit

    override fun onProviderEnabled(provider: String) = Unit

    override fun onProviderDisabled(provider: String) = Unit
}
