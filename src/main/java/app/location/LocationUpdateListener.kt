/*
 * Routes location callbacks by kind. Network results go to WitnessTracker.evaluateFix, tagged with
 * their source. GPS results go to a LocationTracker, but only when the tracker's GPS registration
 * generation matches its current generation. A kept GPS fix then passes through first-fix
 * handling, GNSS diagnostics, the mock flag and the spoof detector before handleLocationUpdate.
 * Status and provider callbacks do nothing.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Build
import android.os.Bundle
import android.os.SystemClock

// kind 0: one-shot network fix, 1: continuous network updates, otherwise GPS updates for a LocationTracker
class LocationUpdateListener(val kind: Int, val target: Any) : LocationListener {
    override fun onLocationChanged(location: Location) {
        when (kind) {
            0 -> {
                val tracker = target as WitnessTracker
                // Cleared before the active check, so the 8 s timeout in pollWitness finds null
                // and skips removeUpdates for a request that was already answered.
                tracker.networkOneShotListener = null
                if (!tracker.active) return
                tracker.evaluateFix(location, FixSource.FRESH_NETWORK_ONE_SHOT)
            }
            1 -> (target as WitnessTracker).evaluateFix(location, FixSource.CONTINUOUS_NETWORK_CALLBACK)
            else -> {
                val t = target as LocationTracker
                if (t.gpsRegistrationGeneration != t.registrationGeneration) {
                    LocationTracker.log("locationTrackerLog", "GPS stale callback dropped gen=${t.gpsRegistrationGeneration} cur=${t.registrationGeneration}")
                } else {
                    LocationTracker.onFirstFix(t)
                    t.gnssDiagnostics.onLocation("GPS", location)
                    // API 31 replaced isFromMockProvider with isMock; the flag is stored on the
                    // tracker and passed to the spoof detector.
                    t.latestFixIsMock = if (Build.VERSION.SDK_INT >= 31) location.isMock else @Suppress("DEPRECATION") location.isFromMockProvider
                    val action = t.spoofDetector.onObservation(location, t.latestFixIsMock)
                    // Only these two outcomes refresh lastRestartMs, but every matching-generation
                    // update is still handled.
                    if (action == ConsAction.USABLE || action == ConsAction.USABLE_PROMOTED) {
                        t.lastRestartMs = SystemClock.elapsedRealtime()
                    }
                    LocationTracker.handleLocationUpdate(t, location)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onProviderEnabled(provider: String) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onProviderDisabled(provider: String) {
        when (kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }
}
