/*
 * Exercises the consignments screens end to end under Robolectric. ConsListViewModel is built on
 * driver "1001"'s APIs and StandIn's stores, and the screen is composed with it. The tests tap
 * tabs, type, toggle, drag and show barcode labels to the shadowed camera. They then check the
 * view model's state, the backend's store, saved preferences and the nodes on screen. Every wait
 * goes through await, which lets Compose settle between polls. Each view model is built after the
 * backend and camera are reset, so tests start from the same data with nothing bound to the
 * camera.
 */
package app.consignment.ui3

import account.SessionUseCase
import android.Manifest
import android.location.LocationManager
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.datastore.preferences.core.stringPreferencesKey
import app.consignment.search.ConsListViewModel
import app.consignment.search.FetchConsList
import app.consignment.search.OnScanClick
import app.consignment.search.ToggleTimeDifference
import app.consignments.list.ConsignmentsFlowFactory
import app.consignments.reorder.ConsignmentReorderer
import app.location.LocationTracker
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import app.user.info.UserMainInfoSaver
import availability.DisableEnableUseCase
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import consignmentlist.GetConsignmentsListUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.FirstRequestPermissionRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.FirstRequestPermissionUseCase
import sortedconsignment.SortedConsUseCase
import standin.camera.CameraStandIn
import standin.mlkit.BarcodeDetectorStandIn
import util.FetchLocationUseCase
import util.SelectedWindowsUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.api.login.AuthApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.consignments.ConsignmentsRepositoryImpl
import veldetra.app.data.remote.repository_impl.login.AuthRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.disableEnable.DisableEnableRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import veldetra.app.domain.model.util.conType.ConsignmentType
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.driver.sapost.R
import windows.SelectedWindowsRepository

/**
 * The qualifiers fix a 360 by 800 dp screen. The shadows replace CameraX's provider and analysis
 * and the barcode detector, and the listed packages are instrumented so Robolectric can shadow
 * those non-SDK classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h800dp",
    shadows = [CameraStandIn.Provider::class, CameraStandIn.ProviderCompanion::class, CameraStandIn.Analysis::class, BarcodeDetectorStandIn::class],
    instrumentedPackages = ["androidx.camera.lifecycle", "androidx.camera.core", "com.google.mlkit.vision.barcode"],
)
class ConsignmentsScreenTest {
    /**
     * Built first and handed to chain, which is what JUnit runs as the rule; tests use rule
     * directly to compose and wait.
     */
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    private fun consList(): ConsListViewModel {
        StandIn.backend.reset()
        CameraStandIn.reset()
        val user = StandIn.signedIn()
        // The same SortedConsUseCase instance, over one ConsignmentReorderer and database, goes
        // both into ConsignmentsFlowFactory and straight to the view model, so both share that
        // reorderer.
        val sorted = SortedConsUseCase(ConsignmentReorderer(StandIn.database()))
        val repo = ConsignmentsRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), user, StandIn.safeApiCall)
        return ConsListViewModel(
            StandIn.app, user, UserMainInfoSaver(StandIn.userStore()),
            SessionUseCase(AuthRepositoryImpl(StandIn.api(AuthApis::class.java, "1001"), StandIn.safeApiCall)), StandIn.prefs(),
            ConsignmentsFlowFactory(GetConsignmentsListUseCase(repo), sorted),
            FirstRequestPermissionUseCase(FirstRequestPermissionRepository(StandIn.prefs())),
            DisableEnableUseCase(DisableEnableRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { LocationTracker(StandIn.app) })),
            sorted, StandIn.errors, StandIn.strings, SelectedWindowsUseCase(SelectedWindowsRepository(StandIn.prefs())),
        )
    }

    /**
     * Polls done for up to 10 seconds, letting Compose go idle and sleeping 10 ms between polls.
     * Past the deadline, check throws IllegalStateException with "timed out", so the test fails
     * instead of hanging.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            rule.waitForIdle()
            Thread.sleep(10)
        }
    }

    /** A Code 128 label of [code], as the camera sees it: one grey byte a pixel. */
    private fun showLabel(code: String) {
        // The bit matrix is requested at 400 by 120; its actual width and height are read back
        // below rather than assumed.
        val bits = Code128Writer().encode(code, BarcodeFormat.CODE_128, 400, 120)
        // Row-major, one byte a pixel, as CameraStandIn.show takes it: index i is column i % width
        // and row i / width, so with width 400, index 401 is column 1, row 1. A set bit becomes 0
        // (black) and a clear one -1, which is 0xFF (white) as an unsigned byte.
        val luma = ByteArray(bits.width * bits.height) { if (bits.get(it % bits.width, it / bits.width)) 0 else -1 }
        CameraStandIn.show(luma, bits.width, bits.height)
    }

    @Test
    fun theSheetsSearchTheSwitchAndAScannedCode() {
        // Permissions are granted and GPS is enabled before the screen is composed, so its
        // permission and location checks find them in place; ML Kit is initialised before any
        // barcode scanner is made.
        shadowOf(StandIn.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(StandIn.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        MlKitContext.initializeIfNeeded(StandIn.app)
        val vm = consList()
        val host = SnackbarHostState()
        rule.setContent { RequestLocationPermission(vm, SnackBarUtil(host, rememberCoroutineScope()), { null }, { null }) }
        // The first sheet has loaded and the pager has settled before a tab is tapped.
        await { vm.state.value.selectedConsignmentType == ConsignmentType.PICKUP_SHEET && !vm.state.value.isLoading && vm.state.value.consList.isNotEmpty() }

        // Each tab lists its sheet from the stand-in.
        val sheets = listOf(R.string.pickupSheet to ConsignmentType.PICKUP_SHEET, R.string.runsheet to ConsignmentType.RUNSHEET,
            R.string.returnSheet to ConsignmentType.RETURN_SHEET, R.string.nsdSheet to ConsignmentType.NSD_SHEET)
        // For each tab, tapped by its title, waits until that type is selected, loaded and
        // non-empty. It then checks that every listed number belongs to that sheet in the
        // backend's store and that the first one is on screen.
        for ((title, type) in sheets) {
            rule.onNodeWithText(StandIn.app.getString(title)).performClick()
            await { vm.state.value.selectedConsignmentType == type && !vm.state.value.isLoading && vm.state.value.consList.isNotEmpty() }
            val shown = vm.state.value.consList.map { it.consignmentNo }
            assertTrue(shown.all { StandIn.backend.store.sheetOf(it) == type.type })
            rule.onNodeWithText(shown.first()).assertExists()
        }

        // The search narrows the run sheet.
        rule.onNodeWithText(StandIn.app.getString(R.string.runsheet)).performClick()
        // More than one entry is needed so the search visibly narrows the list.
        await { vm.state.value.selectedConsignmentType == ConsignmentType.RUNSHEET && vm.state.value.consList.size > 1 }
        rule.onNode(hasSetTextAction()).performTextInput("VD10000002")
        await { vm.state.value.consList.map { it.consignmentNo } == listOf("VD10000002") }
        rule.onNodeWithText("VD10000001").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextClearance()
        await { vm.state.value.consList.size > 1 }

        // The day filter: VD10000001 and VD10000006 are due today (the stand-in's "امروز"), then all again.
        rule.onNodeWithText("Select differences").performClick()
        rule.onNodeWithText("امروز").performClick()
        await { vm.state.value.consList.map { it.consignmentNo }.toSet() == setOf("VD10000001", "VD10000006") }
        // Once chosen, the day label appears on more than one node, so the last one is tapped to
        // clear the choice. After the menu closes, the list must again hold more than two.
        rule.onAllNodesWithText("امروز").onLast().performClick()
        rule.onNodeWithText("Select differences").performClick()
        await { vm.state.value.consList.size > 2 }

        // The switch turns the driver off and on at the stand-in.
        val wasOn = vm.state.value.userEnableState.enable
        // The switch is the toggleable node. The stored status for 1001 is checked against the
        // state read before the tap.
        rule.onNode(isToggleable()).performClick()
        await { vm.state.value.userEnableState.enable != wasOn }
        assertEquals(if (wasOn) "1" else "0", StandIn.backend.store.user("1001")!!.get("status").asString)

        // A code that is not a consignment code is refused; a valid one finds its consignment.
        vm.sendEvent(OnScanClick)
        // Lets the scanner compose and set its analyzer first: CameraStandIn.show delivers frames
        // only to bound analyses with an analyzer set, so a label shown earlier would be lost.
        rule.waitForIdle()
        showLabel("VD 1000000#")
        await { host.currentSnackbarData != null }
        assertEquals(StandIn.app.getString(R.string.wrongBarcodeFormat), host.currentSnackbarData!!.visuals.message)
        // The refused code leaves the list unfiltered.
        assertTrue(vm.state.value.consList.size > 1)
        showLabel("VD10000003")
        await { vm.state.value.consList.map { it.consignmentNo } == listOf("VD10000003") }
        // Its card (the receiver's name) is what the list shows.
        rule.onNodeWithText("Parisa Jafari").assertExists()
        // Closed after the code, the scanner is handed no more frames: a label shown now finds nothing.
        showLabel("VD10000001")
        // An absent result cannot be awaited, so a fixed pause gives any frame handed to the
        // scanner time to be analysed before the list is checked.
        Thread.sleep(500)
        rule.waitForIdle()
        assertEquals(listOf("VD10000003"), vm.state.value.consList.map { it.consignmentNo })
        // A code no consignment of the sheet carries is told as not found.
        val effects = StandIn.effectsOf(vm)
        // The captured code is sent straight to the view model as an event, bypassing the camera.
        vm.sendEvent(app.consignment.search.OnBarcodeCaptured("VD19999999"))
        await { effects.any { (it as? app.consignment.search.ShowSnackBar)?.message == StandIn.app.getString(R.string.con_not_found) } }
    }

    @Test
    fun aTimeDifferenceFiltersTheSheetIsSavedAndAReorderUnderItKeepsTheHiddenOnes() {
        val vm = consList()
        rule.setContent { ConsignmentsList(vm) }
        // Loads sheet 1; the saved preference below carries the same 1, both as its key's suffix
        // and as consignmentType.
        vm.sendEvent(FetchConsList(1))
        await { vm.state.value.consList.size > 2 && !vm.state.value.isLoading }
        // The full order is recorded before filtering, to compare with after the filter is lifted.
        val sheet = vm.state.value.consList.map { it.consignmentNo }
        // VD10000001 and VD10000006 are due today (the stand-in's difference 2); the others are not.
        vm.sendEvent(ToggleTimeDifference(TimeDifferenceModel("today", 2)))
        await { vm.state.value.consList.map { it.consignmentNo }.toSet() == setOf("VD10000001", "VD10000006") }
        fun saved() = runBlocking { StandIn.prefs().getDataStore(StandIn.app).data.first()[stringPreferencesKey("SELECTED_WINDOWS_1")] }
        // The selection reaches the DataStore asynchronously, so the test waits for the key before
        // comparing its JSON.
        await { saved() != null }
        assertEquals("""{"consignmentType":1,"selectedTimeDiffs":[2]}""", saved())

        // The first shown card held and dragged below the second: the two swap, the hidden ones keep their places.
        val (a, b) = vm.state.value.consList.map { it.consignmentNo }
        // A hold longer than the long-press timeout starts the drag; twenty 20-pixel moves take
        // the card 400 pixels down before release.
        rule.onNodeWithText(a).performTouchInput {
            down(center)
            advanceEventTime(viewConfiguration.longPressTimeoutMillis + 100)
            repeat(20) { moveBy(Offset(0f, 20f)) }
            up()
        }
        await { vm.state.value.consList.map { it.consignmentNo } == listOf(b, a) }
        vm.sendEvent(ToggleTimeDifference(TimeDifferenceModel("today", 2)))
        await { vm.state.value.consList.size == sheet.size }
        // Expected order: the full sheet with a and b exchanged wherever they stand and every
        // other number in place, so a sheet [a, x, b, y] becomes [b, x, a, y].
        assertEquals(sheet.map { if (it == a) b else if (it == b) a else it }, vm.state.value.consList.map { it.consignmentNo })
    }
}
