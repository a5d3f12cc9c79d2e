/*
 * Runs the whole app through MainActivity to the group-delivery screen and checks what a group
 * submission writes to StandIn's backend. groupScreenFromTheList saves a user for driver 1001 with
 * a fresh session, starts the app, opens the run sheet and taps the group button. It then takes
 * the screen's own ConsignmentViewModel from the back stack, so tests can send events and read
 * state. Pictures come from the shadowed camera and from a direct PictureSelector call.
 */
package app.ui

import android.Manifest
import android.graphics.Bitmap
import android.location.LocationManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.auth2.LocalUserMainInfoRepository
import app.consignment.actions.ConsignmentViewModel
import app.consignment.actions.ShowSnackBar
import app.consignment.actions.TruthIntegrity
import app.di.AppComponent
import app.testing.StandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.camera.CameraStandIn
import standin.mlkit.BarcodeDetectorStandIn
import unnamed.PictureSelector
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.route
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [CameraStandIn.Provider::class, CameraStandIn.ProviderCompanion::class, CameraStandIn.Analysis::class, CameraStandIn.Capture::class, BarcodeDetectorStandIn::class],
    instrumentedPackages = ["androidx.camera.lifecycle", "androidx.camera.core", "com.google.mlkit.vision.barcode"],
)
class GroupDeliveryScreenTest {
    /**
     * An empty rule, because ActivityScenario launches the activity; the rule only finds nodes and
     * waits.
     */
    @get:Rule
    val rule = createEmptyComposeRule()
    /**
     * Set by groupScreenFromTheList, so every test calls that first.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /** The started app's run sheet (driver 1001), then the list's group button: route groupDelivery-screen. */
    private fun groupScreenFromTheList(): ConsignmentViewModel {
        StandIn.backend.reset()
        val component = app.generatedComponent() as AppComponent
        // The user is saved before startApp, so the app starts already signed in with a token the
        // backend issued for 1001.
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = StandIn.backend.store.newSession("1001")))
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        scenario = startApp()
        rule.awaitRoute(scenario, "consignmentsList-screen")
        text(R.string.runsheet).performClick()
        // Waits for a known receiver on the run sheet, so the list has loaded before its buttons
        // are searched.
        rule.await { rule.onAllNodes(hasText("Narges Hosseini")).fetchSemanticsNodes().isNotEmpty() }
        // The group button: the list's last button (the run sheet's group-delivery FAB).
        rule.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()
        rule.awaitRoute(scenario, "groupDelivery-screen")
        var vm: ConsignmentViewModel? = null
        // ViewModelProvider over the current back stack entry, with Hilt's factory, returns the
        // instance that entry already holds, so the test reads the view model the screen drives.
        scenario.onActivity {
            val entry = it.navController.currentBackStackEntry!!
            vm = ViewModelProvider(entry, HiltViewModelFactory(it, entry.defaultViewModelProviderFactory))[ConsignmentViewModel::class.java]
        }
        return vm!!
    }

    /**
     * Enters each number in turn: it clears the field, submits with the IME action, and waits
     * until the number is listed before taking the next.
     */
    private fun add(vm: ConsignmentViewModel, vararg cns: String) {
        val field = rule.onNode(hasSetTextAction())
        for (cn in cns) {
            field.performTextClearance()
            field.performTextInput(cn)
            field.performImeAction()
            StandIn.await { vm.state.value.consList.any { it.con.consignmentNo == cn } }
        }
    }

    private fun text(id: Int) = rule.onNodeWithText(StandIn.strings.fetch(id))

    @Test
    fun aGroupOfThreeIsDeliveredInOneCallAndTheOneNotOnTheDriversSheetIsRefused() {
        val vm = groupScreenFromTheList()
        val effects = StandIn.effectsOf(vm)
        // VD10000041 stands on driver 1002's run sheet.
        add(vm, "VD10000001", "VD10000002", "VD10000041")
        text(R.string.submitCustomerOtp).performClick()
        text(R.string.yes).performClick()
        // The snack bar marks the end of the submission; the backend is checked only after it.
        StandIn.await { effects.any { it is ShowSnackBar } }

        val store = StandIn.backend.store
        for (cn in listOf("VD10000001", "VD10000002")) {
            assertEquals("DL", store.consignment(cn)!!.get("status").asString)
            // Both delivered consignments record update_status_multi, showing they went in the one
            // group call.
            assertEquals("update_status_multi", store.statusHistory(cn).last().get("via").asString)
        }
        // The refused one keeps its status.
        assertEquals("OD", store.consignment("VD10000041")!!.get("status").asString)
        // The refused one stands first, marked failed, with the server's word.
        val first = vm.state.value.consList.first()
        assertEquals("VD10000041" to false, first.con.consignmentNo to first.isSuccess)
        assertEquals("refused: VD10000041", effects.filterIsInstance<ShowSnackBar>().single().message)
    }

    @Test
    fun aGroupFailedWithAReasonSendsItsPicturesInOneCall() {
        val vm = groupScreenFromTheList()
        // The reasons the app loaded (list "1", saved by the splash) are the delivery failures.
        rule.await { vm.state.value.fetchStatusStateListState.statuses.isNotEmpty() }
        assertEquals(listOf("ND1", "ND2", "ND3"), vm.state.value.fetchStatusStateListState.statuses.map { it.code })
        add(vm, "VD10000003", "VD10000002")
        text(R.string.submitNotDeliveryTitle).performClick()
        rule.onNodeWithText("گیرنده نبود").performClick()
        text(R.string.submit).performClick()
        // No customer's code: pictures instead (the gallery's answer goes to the screen's picker callback).
        text(R.string.attachments).performClick()
        // The picker's camera (TruthIntegrity) and back: the dialog stands again.
        vm.sendEvent(TruthIntegrity)
        rule.awaitRoute(scenario, "GroupDelivery-screen")
        rule.await { rule.onAllNodes(hasText("گیرنده نبود")).fetchSemanticsNodes().isEmpty() }
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.awaitRoute(scenario, "groupDelivery-screen")
        rule.onNodeWithText("گیرنده نبود").assertExists()
        // The camera's picture joins the group's and leads back to the dialog (its own route popped, no more).
        vm.sendEvent(TruthIntegrity)
        rule.awaitRoute(scenario, "GroupDelivery-screen")
        // Held upright, the sensor's 4x2 frame is turned a quarter: the picture stands 2 wide and 4 high.
        CameraStandIn.show(ByteArray(8) { 100 }, 4, 2, 90)
        // The last clickable node on the camera route is taken as the shutter.
        rule.onAllNodes(hasClickAction()).onLast().performClick()
        // The test waits for the route to change, then checks that it is the group screen, which
        // shows exactly one route was popped.
        rule.await { scenario.route() != "GroupDelivery-screen" }
        assertEquals("groupDelivery-screen", scenario.route())
        vm.state.value.selectedPictures.single().bitmap.let { assertEquals(2 to 4, it.width to it.height) }
        rule.onNodeWithText("گیرنده نبود").assertExists()
        // Calling PictureSelector with a bitmap and a content URI adds a second picture, as a
        // gallery pick would.
        PictureSelector(vm)(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "content://gallery/1")
        StandIn.await { vm.state.value.selectedPictures.size == 2 }
        text(R.string.submit).performClick()
        // An emptied list marks the submission as done.
        StandIn.await { vm.state.value.consList.isEmpty() }

        for (cn in listOf("VD10000003", "VD10000002")) {
            assertEquals("ND1", StandIn.backend.store.consignment(cn)!!.get("status").asString)
            val record = StandIn.backend.store.statusHistory(cn).last()
            // Each consignment's last record carries both pictures, as a JSON array of two entries
            // in scanned_documents.
            assertEquals(2, JSONArray(record.get("scanned_documents").asString).length())
        }
    }
}
