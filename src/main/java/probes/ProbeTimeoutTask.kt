/*
 * Runs once per probe: a set done flag ends it at once, otherwise the listener is removed and
 * fallback is saved.
 */
package probes

import android.location.Location
import android.location.LocationListener
import app.location.LocationTracker
import kotlin.jvm.internal.Ref

/**
 * Ends a one-shot NETWORK probe: if the listener has not answered in time it is removed and the
 * coarse fix it was started for is saved.
 */
class ProbeTimeoutTask(
    private val tracker: LocationTracker,
    private val listener: LocationListener,
    private val done: Ref.BooleanRef,
    private val fallback: Location,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // A set flag means the probe already ended, so fallback is not saved a second time.
        if (done.element) return
        // runCatching swallows a failure to remove the listener, so the fallback is still saved.
        runCatching { tracker.getLocationManager().removeUpdates(listener) }
        done.element = true
        LocationTracker.log("locationTrackerLog", "NETWORK probe timed out -> keeping low-acc location")
        tracker.saveLocation(fallback)
    }
}
