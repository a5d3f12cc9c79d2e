/*
 * Exercises the consignment detail screen and the customer's-code screen inside the started
 * MainActivity, on the test backend. The open helper resets the backend, grants permissions,
 * enables GPS, and creates a session for driver 1001 that is saved locally so the app starts
 * signed in. It then navigates straight to the detail route and waits for the consignment number
 * and its backend status to appear. Each test acts through the UI, then checks backend.store for
 * the status code, the status history entry or the recorded code resends.
 */
package app.consignment.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.location.LocationManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.MainActivity
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

/** The consignment's detail and the customer's-code screen in the started app, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsignmentDetailScreenTest {
    /**
     * The empty rule launches no activity of its own, since startApp starts MainActivity; compose
     * then reaches whatever content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val store get() = backend.store
    /**
     * Reads the live "status" field of the consignment's JSON in the store, so a poll sees each
     * change; the !! fails at once on an unknown consignment number.
     */
    private fun status(cn: String) = store.consignment(cn)!!.get("status").asString
    /**
     * fetchSemanticsNodes returns an empty list rather than throwing when nothing matches, so
     * shown can be polled inside await.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Driver 1001 signed in, the app started and the detail of [cn] opened by its route. */
    private fun open(cn: String): ActivityScenario<MainActivity> {
        // Resetting first puts every test on the same backend data; the session below must be made
        // after the reset.
        backend.reset()
        // The permissions are granted before the app starts, so its checks find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The new session's token and userNo 1001 are saved to the local user repository before
        // startApp, so the app starts signed in; the cast reaches saveUserInfo and fails if the
        // provider gives another type.
        val token = store.newSession("1001")
        val users = (app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get()
        // saveUserInfo suspends, and it must finish before the app starts, hence runBlocking.
        runBlocking {
            (users as LocalUserMainInfoRepository).saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = token))
        }
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // The detail route is opened through navController with the number filled in, without
        // tapping through the list.
        scenario.onActivity { it.navController.navigate("consignmentDetail-screen/$cn") }
        // Waiting for both the number and "Status: " plus the backend's current status confirms
        // the screen has loaded the backend's data.
        compose.await { shown(cn) && shown("Status: " + status(cn)) }
        return scenario
    }

    @Test
    fun aDeliveryWithTheCustomersCodeChangesTheConsignmentAndAWrongCodeShowsWhy() {
        val scenario = open("VD10000003")
        compose.onNodeWithText(app.getString(R.string.submitCustomerOtp)).performClick()
        // awaitRoute is given the route pattern with its placeholder, not the filled-in route.
        compose.awaitRoute(scenario, "customerOtp-screen/{status}")
        // Before the delivery, "resend code" has the receiver's code sent again.
        compose.onNodeWithText(app.getString(R.string.resendOtp)).performClick()
        // Both conditions are needed: the backend must have recorded the resend for this
        // consignment, and the code form must be showing.
        compose.await { store.podResends().any { it.get("consignment_no").asString == "VD10000003" } && shown("Submit") }
        // "0" is never the receiver's code here, so the error text must appear and the status must
        // stay "AD".
        typeCode("0")
        compose.onNodeWithText("Submit").performClick()
        compose.await { shown("the receiver's code is wrong") }
        assertEquals("AD", status("VD10000003"))

        // typeCode clears the field first, so the real code replaces "0" instead of being appended
        // to it.
        typeCode(store.customerCode("VD10000003"))
        compose.onNodeWithText("Submit").performClick()
        compose.awaitRoute(scenario, "consignmentDetail-screen/{cn}")
        assertEquals("DL", status("VD10000003"))
    }

    @Test
    fun aDeliveryWithTheSignatureChangesTheConsignment() {
        val scenario = open("VD10000003")
        compose.onNodeWithText(app.getString(R.string.submitCustomerOtp)).performClick()
        compose.awaitRoute(scenario, "customerOtp-screen/{status}")
        compose.onNodeWithText(app.getString(R.string.receiveNationalCard)).performClick()
        // A 300 ms swipe from (20,20) to (120,90) draws one stroke, so the signature is not blank
        // when it is submitted.
        compose.onNodeWithContentDescription("Customer signature").performTouchInput { swipe(Offset(20f, 20f), Offset(120f, 90f), 300) }
        compose.onNodeWithText("Submit").performClick()
        compose.awaitRoute(scenario, "consignmentDetail-screen/{cn}")
        assertEquals("DL", status("VD10000003"))
        assertTrue(store.statusHistory("VD10000003").last().get("signature").asString.contains(","))
    }

    @Test
    fun aPickupWithTheSendersSignatureChangesTheConsignmentFromItsSheet() {
        open("VD10000011")
        compose.onNodeWithText(app.getString(R.string.pickupStatus)).performClick()
        compose.await { shown("Submit") }
        // The proof sheet stands at the screen's bottom (the library took its 480dp as the whole height: at the top).
        val height = app.resources.displayMetrics.heightPixels
        // Worked case: with heightPixels at 891, the Submit button's bottom edge must lie below
        // 668 (891 * 3 / 4 in integer arithmetic).
        assertTrue(compose.onNodeWithText("Submit").fetchSemanticsNode().boundsInWindow.bottom > height * 3 / 4)
        compose.onNodeWithContentDescription("Customer signature").performTouchInput { swipe(Offset(20f, 20f), Offset(120f, 90f), 300) }
        compose.onNodeWithText("Submit").performClick()
        compose.await { status("VD10000011") == "PD" }
    }

    @Test
    fun aNegativeStatusNeedsAReasonAndTakesAPictureFromTheGallery() {
        val scenario = open("VD10000003")
        compose.onNodeWithText(app.getString(R.string.submitNotDeliveryTitle)).performClick()
        compose.await { shown("گیرنده نبود") }
        // Submit stays disabled until a reason has been chosen.
        compose.onNodeWithText("Submit").assertIsNotEnabled()
        compose.onNodeWithText("گیرنده نبود").performClick()

        // The picture list's add button opens the picture sheet; its second button, the gallery.
        clickable(48).last().performClick()
        // The picture sheet is taken as open once exactly two 80dp-square clickables exist.
        compose.await { clickableSized(80).size == 2 }
        clickable(80).last().performClick()
        val uri = Uri.parse("content://gallery/1")
        // A real 4×4 PNG is registered under the content URI, so the app gets an image it can
        // decode when it opens the picked picture.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        scenario.onActivity {
            // The intent the app launched for a result is checked to be ACTION_GET_CONTENT, then
            // answered with RESULT_OK and the URI, as if a picture had been picked.
            val asked = shadowOf(it).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            shadowOf(it).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri))
        }

        compose.onNodeWithText("Submit").performClick()
        compose.await { status("VD10000003") == "ND1" }
        // The gallery's picture goes with the reason, as JPEG (base64 starts /9j/).
        assertTrue(store.statusHistory("VD10000003").last().get("signature").asString.contains("9j"))
    }

    /** The nodes with a click action [dp] square, in the order the roots hold them. */
    private fun clickableSized(dp: Int): List<Int> {
        // dp is turned into pixels with the display density and rounded; at density 2.0, 48dp
        // gives 96 px. Width and height must both match exactly. The indices point into the list
        // of all clickable nodes, so clickable can turn them back into nodes.
        val px = (dp * app.resources.displayMetrics.density).roundToInt()
        return compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .filter { it.value.size.width == px && it.value.size.height == px }.map { it.index }
    }

    private fun clickable(dp: Int) = clickableSized(dp).map { compose.onAllNodes(hasClickAction())[it] }

    private fun typeCode(code: String) {
        // onNode requires exactly one node with a set-text action, so the screen must have a
        // single text field.
        val field = compose.onNode(hasSetTextAction())
        field.performTextClearance()
        field.performTextInput(code)
    }
}
