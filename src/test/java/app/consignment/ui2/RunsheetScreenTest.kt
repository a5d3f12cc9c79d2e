/*
 * Tests the run sheet's map screen inside the started app. openMap resets the backend, signs
 * driver 1001 in, clears the saved window choice, feeds a GPS fix at driver, then goes from the
 * list to the run sheet tab and its map button. It takes the screen's ConsignmentsMapViewModel
 * from the current back stack entry so the tests can read the screen's state. map() finds the
 * MapView in the activity's views, so tests can compare the drawn markers and polylines with that
 * state. scenario is set by openMap, so map() and pins() work only after it.
 */
package app.consignment.ui2

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth2.LocalUserMainInfoRepository
import app.consignments.map.ConsignmentsMapViewModel
import app.di.AppComponent
import app.prefs2.PrefsStore
import kotlinx.coroutines.runBlocking
import location.TrackingService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import veldetra.app.data.local.room.database.AppDatabase
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.util.selectedWindows.SelectedWindowsModel
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R
import windows.SelectedWindowsRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class RunsheetScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val component get() = app.generatedComponent() as AppComponent
    /**
     * This one position is both the simulated fix and the expected starting point of every drawn
     * route.
     */
    private val driver = LatLng(35.7001, 51.4001)
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** Driver 1001 at [driver]: the started app's run sheet, then the list's map button. */
    private fun openMap(): ConsignmentsMapViewModel {
        backend.reset()
        val token = backend.store.newSession("1001")
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = token)
            )
        }
        // No time window or difference picked yet (the preferences outlive a test).
        runBlocking { SelectedWindowsRepository(component.dataStoreHelperProvider.get() as PrefsStore).save(SelectedWindowsModel(1, null, emptySet())) }
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // What the location service does when the list starts it.
        (component.fetchGpsLocationRepositoryProvider.get() as TrackingService).ensureTrackingRuntimeStarted()
        // After the first fix, the main looper is idled for 10 seconds of simulated time, so work
        // the tracking service posted to it runs before the location arrives.
        shadowOf(lm).simulateGnssStatusFirstFix(1_000)
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // The fix is stamped with the current wall clock and elapsed-realtime clock and carries a
        // 10 m accuracy.
        shadowOf(lm).simulateLocation(Location("gps").apply {
            latitude = driver.latitude; longitude = driver.longitude; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        scenario = startApp()
        rule.awaitRoute(scenario, "consignmentsList-screen")
        // The first sheet (pickup) has loaded before the run sheet's tab is tapped.
        rule.await { rule.onAllNodes(hasText("VD10000011")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(app.getString(R.string.runsheet)).performClick()
        rule.await { rule.onAllNodes(hasText("Narges Hosseini")).fetchSemanticsNodes().isNotEmpty() }
        // The map button: the list's first clickable without a role or a text.
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Role)
            and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[0].performClick()
        rule.awaitRoute(scenario, "mapsRunsheet-screen")
        var vm: ConsignmentsMapViewModel? = null
        scenario.onActivity {
            // With the back stack entry as owner, ViewModelProvider returns the instance already
            // held in that entry's store, which is the one the map screen uses, and creates a new
            // one only if none exists.
            val entry = it.navController.currentBackStackEntry!!
            vm = ViewModelProvider(entry, HiltViewModelFactory(it, entry.defaultViewModelProviderFactory))[ConsignmentsMapViewModel::class.java]
        }
        return vm!!
    }

    private fun map(): MapLibreMap {
        // Depth-first search of the view tree that returns the first MapView found, or null when
        // there is none.
        fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var map: MapLibreMap? = null
        // The !! on return holds only if getMapAsync delivered the map before onActivity returned.
        scenario.onActivity { find(it.window.decorView)!!.getMapAsync { m -> map = m } }
        return map!!
    }

    /**
     * Marker titles, with null and empty ones dropped; as a set, repeated names count once. They
     * are compared with receivers' full names.
     */
    private fun pins() = map().markers.mapNotNull { it.title?.takeIf(String::isNotEmpty) }.toSet()

    /**
     * The receiver's geo point as a LatLng, compared with the polylines' last point.
     */
    private fun ConModel.at() = LatLng(receiver.geo.lat.toDouble(), receiver.geo.lng.toDouble())

    @Test
    fun selectingAConsignmentDrawsTheRouteFromTheDriverToIt() {
        val vm = openMap()
        // The first consignment of today's sheet is selected and routed once the driver is known.
        rule.await { vm.state.value.selectedCon != null && map().polylines.isNotEmpty() && !vm.state.value.routeLoading }
        val other = vm.state.value.filteredConsList.first { it != vm.state.value.selectedCon }
        // The card, off its text (the text opens the detail).
        rule.onNodeWithText(other.receiver.fullName, substring = true).onParent().performTouchInput { click(Offset(4f, 4f)) }
        rule.await { vm.state.value.selectedCon == other && map().polylines.flatMap { it.points }.lastOrNull() == other.at() }
        // The stand-in's route: north or south to the consignment's latitude, then east or west.
        val corner = LatLng(other.at().latitude, driver.longitude)
        assertEquals(listOf(listOf(driver, corner), listOf(corner, other.at())), map().polylines.map { it.points })
        rule.onNodeWithText(" min", substring = true).assertExists()
        // Another card whose route fails (every route request refused from here on): its click
        // cleared the steps of the last route with its lines, so none of them shows.
        rule.onNodeWithText("Head ", substring = true).assertExists()
        val first = vm.state.value.filteredConsList.first { it != other }
        // failNext makes the backend answer the next request to that path with a 500.
        backend.failNext("/fetchRoutePolyline", 500)
        rule.onNodeWithText(first.receiver.fullName, substring = true).onParent().performTouchInput { click(Offset(4f, 4f)) }
        rule.await {
            // The predicate runs again on each poll, so the failure is set up again every time and
            // any retried route request meets another 500.
            backend.failNext("/fetchRoutePolyline", 500)
            vm.state.value.selectedCon == first && vm.state.value.routingError && !vm.state.value.routeLoading
        }
        rule.onNodeWithText("Head ", substring = true).assertDoesNotExist()
    }

    @Test
    fun aReorderIsSavedAndATimeDifferenceFilterHidesPins() {
        val vm = openMap()
        // Cards take a drag once the route is drawn.
        rule.await { vm.state.value.filteredConsList.size >= 2 && pins().isNotEmpty() && map().polylines.isNotEmpty() && !vm.state.value.routeLoading }
        // Today's filtered list and the pins must match exactly: one pin per consignment and no
        // extra ones.
        val today = vm.state.value.filteredConsList.map { it.receiver.fullName }.toSet()
        assertEquals(today, pins())

        // The first card dragged one place on: the sheet's saved order follows.
        val before = vm.state.value.filteredConsList.map { it.consignmentNo }
        // The card is pressed at its center and moved 30 × 10 px, 300 px in all along x, before it
        // is released.
        rule.onNodeWithText(vm.state.value.filteredConsList[0].receiver.fullName, substring = true).performTouchInput {
            down(center)
            repeat(30) { moveBy(Offset(10f, 0f)) }
            up()
        }
        // Expected order with the first two swapped: [A, B, C] becomes [B, A, C].
        val after = listOf(before[1], before[0]) + before.drop(2)
        val db = component.appDatabaseProvider.get() as AppDatabase
        // Polls the Room rows for type 1, sorted by sortingNumber, until their consignment numbers
        // show the new order, because the save lands asynchronously.
        rule.await { runBlocking { db.getTimeWindowDao().getByType(1) }.sortedBy { it.sortingNumber }.map { it.con } == after }
        assertEquals(after, vm.state.value.filteredConsList.map { it.consignmentNo })

        // Tomorrow's consignments join today's; then today's are taken off, and the choice is kept.
        rule.onNodeWithText("امروز").performClick()
        rule.onNodeWithText("فردا").performClick()
        rule.await { pins().size > today.size }
        rule.onNodeWithText("امروز").performClick()
        // Once "امروز" is deselected, pins must remain but none of today's receivers may be among
        // them.
        rule.await { pins().isNotEmpty() && pins().none { it in today } }
        val prefs = component.dataStoreHelperProvider.get() as PrefsStore
        // The saved choice for type 1 must then hold only difference 3.
        assertEquals(setOf(3), runBlocking { SelectedWindowsRepository(prefs).read(1) }.selectedTimeDiffs)
    }
}
