/*
 * Feeds simulated GPS and network fixes to a LocationTracker and follows its spoofDetector through
 * NORMAL, SUSPECT, SPOOFING, RECOVERING and back to NORMAL. FetchGpsLocationRepositoryImpl wraps
 * the tracker lazily. ensureTrackingRuntimeStarted and the first-fix GNSS status are set before
 * any fix is delivered. Network fixes act as the witness that GPS fixes are compared against.
 * fetchLocation reports the accepted position, its basis and whether spoofing is active.
 */
package app.location

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SpoofDetectorTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val lm = app.getSystemService(LocationManager::class.java)

    // Each provider's listener takes at most one fix per 10 s, so the clock moves on first.
    private fun deliver(provider: String, lat: Double, lng: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        shadowOf(lm).simulateLocation(Location(provider).apply {
            // GPS fixes carry 10 m accuracy and network fixes 30 m. time and elapsedRealtimeNanos
            // take the current clocks, so each fix is fresh after the idleFor.
            latitude = lat; longitude = lng; accuracy = if (provider == "gps") 10f else 30f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Idling the main looper runs the listener callbacks before deliver returns, so the
        // detector state can be checked right after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun gpsFarFromTheNetworkWitnessIsSpoofingUntilTwoFixesAgreeAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val tracker = LocationTracker(app)
        val repo = FetchGpsLocationRepositoryImpl(lazy { tracker })
        repo.ensureTrackingRuntimeStarted()
        shadowOf(lm).simulateGnssStatusFirstFix(1_000)
        val detector = tracker.spoofDetector

        // Two witness samples make the witness live; GPS within reach of it is accepted.
        deliver("network", 35.7000, 51.4000); deliver("gps", 35.7001, 51.4001)
        deliver("network", 35.7002, 51.4002); deliver("gps", 35.7003, 51.4003)
        var geo = repo.fetchLocation()
        assertEquals(TrackingState.NORMAL, detector.state)
        assertEquals("GPS_WITNESS_KINEMATIC_PASS", geo.basis)
        assertEquals(35.7003, geo.lat, 1e-9)

        // A fix more than 2 km from a fresh witness is a veto: the first makes it suspect, the
        // second spoofing, and the far fix is never sent.
        deliver("gps", 35.9, 51.6)
        assertEquals(TrackingState.SUSPECT, detector.state)
        deliver("gps", 35.9, 51.6)
        assertEquals(TrackingState.SPOOFING, detector.state)
        geo = repo.fetchLocation()
        assertTrue(geo.spoofActive)
        // While spoofing, fetchLocation keeps returning the last accepted fix (35.7003) and not
        // the far one.
        assertEquals(35.7003, geo.lat, 1e-9)
        // isLocationFake stays false even with spoofActive set, so the two are separate signals.
        assertFalse(repo.isLocationFake())

        // After spoofing, two agreeing fixes are needed to return to normal.
        deliver("gps", 35.7003, 51.4003)
        assertEquals(TrackingState.RECOVERING, detector.state)
        deliver("gps", 35.7003, 51.4003)
        assertEquals(TrackingState.NORMAL, detector.state)
        assertFalse(repo.fetchLocation().spoofActive)
    }
}
