/*
 * Receives fused-provider batches and keeps only each batch's last location. The tracker then gets
 * first-fix bookkeeping, diagnostics and a mock flag, then the spoof detector's verdict, and
 * finally its update handler runs.
 */
package app.location

import android.location.Location
import android.os.Build
import android.os.SystemClock
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * Fused-provider updates for one registration generation; results from a superseded
 * registration are dropped. Only the newest location of a result is used.
 */
class FusedLocationCallback(val generation: Int, val tracker: LocationTracker, val kind: Int) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // generation is fixed when the callback is created; once the tracker registers again, its
        // counter moves on, and this callback's results are logged and dropped.
        if (generation != tracker.registrationGeneration) {
            LocationTracker.log("locationTrackerLog", "FUSED stale callback dropped gen=$generation cur=${tracker.registrationGeneration}")
            return
        }
        // An empty batch returns before any tracker state changes.
        val location: Location = result.locations.lastOrNull() ?: return
        LocationTracker.onFirstFix(tracker)
        tracker.gnssDiagnostics.onLocation("FUSED", location)
        // isMock exists from API 31; older versions use the deprecated isFromMockProvider.
        tracker.latestFixIsMock = if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider
        val action = tracker.spoofDetector.onObservation(location, tracker.latestFixIsMock)
        // The restart time advances only for the two usable verdicts, yet handleLocationUpdate
        // below runs for every verdict.
        if (action == ConsAction.USABLE || action == ConsAction.USABLE_PROMOTED) {
            tracker.lastRestartMs = SystemClock.elapsedRealtime()
        }
        LocationTracker.handleLocationUpdate(tracker, location)
    }
}
