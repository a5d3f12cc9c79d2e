package app.consignment.ui2

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performClick
import app.consignments.list.ConsignmentsFlowFactory
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.reorder.ConsignmentReorderer
import app.database.seeding.SeedingConfig
import app.holders.ConfigHolder
import app.location.LocationTracker
import app.result.Success
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import consignmentlist.GetConsignmentsListUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.maplibre.android.MapLibre
import org.maplibre.android.WellKnownTileServer
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import route.FetchRouteUseCase
import sortedconsignment.SortedConsUseCase
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.consignments.ConsignmentsRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchRouteRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import windows.SelectedWindowsRepository
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class RunsheetScreenTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    private val app = StandIn.app
    private val db by lazy { StandIn.database() }
    private val driver = LatLng(35.7001, 51.4001)
    private val diffs = listOf("before", "today", "tomorrow", "later").mapIndexed { i, name -> TimeDifferenceModel(name, i + 1) }.toSet()

    /** Driver 1001 at [driver] on the run-sheet map, with the sheet the list hands over. */
    private fun openMap(): ConsignmentsMapViewModel {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val tracking = FetchGpsLocationRepositoryImpl(lazy { LocationTracker(app) })
        tracking.ensureTrackingRuntimeStarted()
        shadowOf(lm).simulateGnssStatusFirstFix(1_000)
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        shadowOf(lm).simulateLocation(Location("gps").apply {
            latitude = driver.latitude; longitude = driver.longitude; accuracy = 10f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        MapLibre.getInstance(app, "", WellKnownTileServer.MapLibre)
        val sorted = SortedConsUseCase(ConsignmentReorderer(db))
        val sheets = ConsignmentsFlowFactory(GetConsignmentsListUseCase(
            ConsignmentsRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), user, StandIn.safeApiCall)), sorted)
        val vm = ConsignmentsMapViewModel(
            sorted, FetchLocationUseCase(tracking),
            FetchRouteUseCase(FetchRouteRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            sheets, ConfigHolder(SeedingConfig(db)), StandIn.strings, StandIn.errors,
            SelectedWindowsUseCase(SelectedWindowsRepository(StandIn.prefs())),
        )
        val runsheet = runBlocking { sheets.consignmentsFlow(ConsignmentType.RUNSHEET).first { it is Success } as Success }.data.objects.cons
        rule.setContent { RunsheetScreen(vm, SnackBarUtil(SnackbarHostState(), rememberCoroutineScope())) {} }
        vm.setInitialData(runsheet, ConsignmentType.RUNSHEET.id, SelectableTimeWindows(diffs))
        return vm
    }

    /** The main clock runs on (the view model polls the driver's position every 5 s) until [done]. */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            rule.waitForIdle()
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun map(): MapLibreMap {
        fun find(v: View): MapView? = v as? MapView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var map: MapLibreMap? = null
        find(rule.activity.window.decorView)!!.getMapAsync { map = it }
        return map!!
    }

    private fun pins() = map().markers.mapNotNull { it.title?.takeIf(String::isNotEmpty) }.toSet()

    private fun ConModel.at() = LatLng(receiver.geo.lat.toDouble(), receiver.geo.lng.toDouble())

    @Test
    fun selectingAConsignmentDrawsTheRouteFromTheDriverToIt() {
        val vm = openMap()
        // The first consignment of today's sheet is selected and routed once the driver is known.
        await { vm.state.value.selectedCon != null && map().polylines.isNotEmpty() && !vm.state.value.routeLoading }
        val other = vm.state.value.filteredConsList.first { it != vm.state.value.selectedCon }
        // The card, off its text (the text opens the detail).
        rule.onNodeWithText(other.receiver.fullName, substring = true).onParent().performTouchInput { click(Offset(4f, 4f)) }
        await { vm.state.value.selectedCon == other && map().polylines.flatMap { it.points }.lastOrNull() == other.at() }
        // The stand-in's route: north or south to the consignment's latitude, then east or west.
        val corner = LatLng(other.at().latitude, driver.longitude)
        assertEquals(listOf(listOf(driver, corner), listOf(corner, other.at())), map().polylines.map { it.points })
        rule.onNodeWithText(" min", substring = true).assertExists()
    }

    @Test
    fun aReorderIsSavedAndATimeDifferenceFilterHidesPins() {
        val vm = openMap()
        // Cards take a drag once the route is drawn.
        await { vm.state.value.filteredConsList.size >= 2 && pins().isNotEmpty() && map().polylines.isNotEmpty() && !vm.state.value.routeLoading }
        val today = vm.state.value.filteredConsList.map { it.receiver.fullName }.toSet()
        assertEquals(today, pins())

        // The first card dragged one place on: the sheet's saved order follows.
        val before = vm.state.value.filteredConsList.map { it.consignmentNo }
        rule.onNodeWithText(vm.state.value.filteredConsList[0].receiver.fullName, substring = true).performTouchInput {
            down(center)
            repeat(30) { moveBy(Offset(10f, 0f)) }
            up()
        }
        val after = listOf(before[1], before[0]) + before.drop(2)
        await { runBlocking { db.getTimeWindowDao().getByType(1) }.sortedBy { it.sortingNumber }.map { it.con } == after }
        assertEquals(after, vm.state.value.filteredConsList.map { it.consignmentNo })

        // Tomorrow's consignments join today's; then today's are taken off, and the choice is kept.
        rule.onNodeWithText("today").performClick()
        rule.onNodeWithText("tomorrow").performClick()
        await { pins().size > today.size }
        rule.onNodeWithText("today").performClick()
        await { pins().isNotEmpty() && pins().none { it in today } }
        assertEquals(setOf(3), runBlocking { SelectedWindowsRepository(StandIn.prefs()).read(1) }.selectedTimeDiffs)
    }
}
