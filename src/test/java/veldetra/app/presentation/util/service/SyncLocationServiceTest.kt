/*
 * Runs SyncLocationService under Robolectric, with location providers simulated through the
 * LocationManager shadow and uploads going to the backend. start() grants permissions, enables
 * providers, builds the service and sets its two use cases by hand before the start command.
 * deliver() advances the main looper and injects one fix, then sentFix() waits for the backend's
 * /add_geo record of it. The last test launches the whole app instead and checks that the list
 * asks for fine location and starts the service once it is granted.
 */
package veldetra.app.presentation.util.service

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import app.location.LocationTracker
import app.testing.StandIn
import buildconfig.BuildConfigProviderImpl
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import route.LocationUseCase
import kotlinx.coroutines.runBlocking
import util.FetchLocationUseCase
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.LocationRepositoryImpl
import veldetra.app.domain.model.login.User
import veldetra.app.driver.ApplicationClass
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.startApp
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SyncLocationServiceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = StandIn.app
    private val lm = app.getSystemService(LocationManager::class.java)
    /**
     * A getter, not a val: reset() swaps in a new BackendStore, and a kept reference would miss
     * fixes recorded after that.
     */
    private val store get() = StandIn.backend.store
    private lateinit var service: ServiceController<SyncLocationService>

    // The service as the app's component sets it up, for driver 1001 on the stand-in.
    private fun start() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val tracker = LocationTracker(app)
        val sender = LocationRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.signedInStore(),
            BuildConfigProviderImpl(), StandIn.safeApiCall)
        // The use cases are set after create() and before startCommand(), so they are in place
        // when the start command runs.
        service = Robolectric.buildService(SyncLocationService::class.java, Intent(app, SyncLocationService::class.java)).create()
        service.get().fetchLocationUseCase = FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { tracker }))
        service.get().sendLocationUseCase = LocationUseCase(sender)
        service.startCommand(0, 1)
    }

    // A provider fix; the GPS listener takes one per 10 s, so the clock moves on first.
    private fun deliver(provider: String, lat: Double, lng: Double, mock: Boolean = false) {
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        shadowOf(lm).simulateLocation(Location(provider).apply {
            latitude = lat; longitude = lng; accuracy = 10f; isMock = mock
            // Without these, Location's time fields stay 0, which would date the fix far in the
            // past.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        StandIn.idle()
    }

    // Runs the service's clock on until the stand-in has a fix at [geo].
    private fun sentFix(geo: String): JsonObject {
        // Up to 60 rounds, each of one second of looper time plus 50 ms of real time. It returns
        // from sentFix as soon as a match appears, and the latest match wins.
        repeat(60) {
            // Records with no geo, or a JSON null geo, are skipped. The match is on the exact text
            // the app sent, so it depends on how the app formats lat,lng.
            store.fixes().lastOrNull { it.get("geo")?.takeIf { g -> !g.isJsonNull }?.asString == geo }?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
        throw AssertionError("no fix at $geo among ${store.fixes()}")
    }

    @After
    fun stop() { if (::service.isInitialized) service.destroy() }

    @Test
    fun sendsEachNewFixToAddGeo() {
        start()
        shadowOf(lm).simulateGnssStatusFirstFix(1_000)
        // This network fix is never looked for; both fixes checked below report gps as their
        // source.
        deliver("network", 35.7000, 51.4000)
        deliver("gps", 35.7001, 51.4001)
        val first = sentFix("35.7001,51.4001")
        deliver("gps", 35.7005, 51.4005)
        val second = sentFix("35.7005,51.4005")
        for (fix in listOf(first, second)) {
            // The backend writes user_no from the session, not from the request, so this checks
            // whose session carried the upload.
            assertEquals("1001", fix.get("user_no").asString)
            assertEquals("gps", fix.get("location_source").asString)
            // Matches the accuracy of 10 that deliver() gives every fix.
            assertEquals(10, fix.get("accuracy").asInt)
            assertFalse(fix.get("spoof_active").asBoolean)
        }
    }

    @Test
    fun aMockFixIsBroadcastAsFakeLocation() {
        start()
        shadowOf(lm).simulateGnssStatusFirstFix(1_000)
        deliver("gps", 35.6001, 51.3001)
        sentFix("35.6001,51.3001")
        // Counts only broadcasts with that action that are restricted to the app's own package.
        fun fakeBroadcasts() = shadowOf(app).broadcastIntents.count {
            it.action == "com.veldetra.app.DetectFakeLocation" && it.`package` == app.packageName
        }
        assertEquals(0, fakeBroadcasts())
        deliver("gps", 35.6002, 51.3002, mock = true)
        // Steps the clock one second at a time, up to 30 times, and stops stepping once a
        // broadcast is seen.
        repeat(30) { if (fakeBroadcasts() == 0) { shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS); Thread.sleep(50) } }
        assertTrue(fakeBroadcasts() > 0)
    }

    @Test
    fun theListAsksForLocationAndOnceAllowedStartsTheUpload() {
        StandIn.backend.reset()
        // Location is left ungranted so that the list has to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        runBlocking {
            (((app as ApplicationClass).generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository)
                .saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = store.newSession("1001")))
        }
        val scenario = startApp()
        var asked: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        compose.await { scenario.onActivity { asked = shadowOf(it).lastRequestedPermission }; asked != null }
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked!!.requestedPermissions.toList())
        // Granted in the shadow first, so a permission check made after the callback agrees with
        // the result delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Robolectric does not answer the permission request itself, so the test hands the result
        // to the activity.
        scenario.onActivity { it.onRequestPermissionsResult(asked!!.requestCode, asked!!.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED)) }
        compose.await { shadowOf(app).peekNextStartedService()?.component?.className == SyncLocationService::class.java.name }
    }
}
