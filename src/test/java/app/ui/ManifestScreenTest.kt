package app.ui

import android.Manifest
import android.location.LocationManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.auth2.LocalUserMainInfoRepository
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ManifestScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Excluding set-text nodes keeps a number typed into the scan field from satisfying its own
     * check.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSendersConsignmentsAreCheckedInADuplicateIsRefusedARejectedOneFailsAndTheCheckedAreSaved() {
        backend.reset()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val token = backend.store.newSession("1001")
        val users = (app.generatedComponent() as AppComponent).localUserMainInfoRepositoryProvider.get()
        runBlocking {
            (users as LocalUserMainInfoRepository).saveUserInfo(User().toUserMainInfoModel().copy(userNo = "1001", accessToken = token))
        }
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // The manifest of sender bookshop (customer 2001), as the list opens it for a pickup (NavigationEffectHandler 5).
        scenario.onActivity { it.navController.navigate("Manifest-screen/false?senderCode=bookshop") }
        // awaitRoute compares the route pattern, not the filled-in path.
        compose.awaitRoute(scenario, "Manifest-screen/{isNavigatedFromScanner}?senderCode={senderCode}")

        // Received at origin, from the Tehran hub, by driver 1001.
        fun pick(line: Int, item: String) {
            // The click sits inside the wait, so the menu is opened again on each pass until the
            // item appears, for example while its options are still loading.
            compose.await {
                compose.onNodeWithText(app.getString(line)).performClick()
                shown(item)
            }
            compose.onNodeWithText(item).performClick()
        }
        pick(R.string.status, "رسید به مبدا - PU")
        pick(R.string.agent, "Tehran Central Hub")
        pick(R.string.driver, backend.store.user("1001")!!.get("full_name").asString)
        compose.onNodeWithText(app.getString(R.string.submit)).performClick()
        // A VD10000013-1 row means the sender's consignments loaded after submit.
        compose.await { shown("VD10000013-1") }

        val field = compose.onNode(hasSetTextAction())
        // Each entry clears the field first, then waits on the condition that marks its own
        // answer.
        fun enter(cn: String, answered: () -> Boolean) {
            field.performTextClearance()
            field.performTextInput(cn)
            field.performImeAction()
            compose.await(answered)
        }
        // A matching scan takes the VD10000013-1 row off the shown list.
        enter("VD10000013") { !shown("VD10000013-1") }
        // The same number a second time is caught as a duplicate.
        enter("VD10000013") { shown(app.getString(R.string.duplicateBarcode)) }
        // Out for delivery, not ready to be received at origin: the stand-in refuses it.
        enter("VD10000001") { shown("not ready for PU (now OD)") }
        // Opens the failed list to confirm the refused number landed there.
        compose.onNodeWithText(app.getString(R.string.failedConsignmentListTitle)).performClick()
        compose.await { shown("VD10000001") }

        compose.onNodeWithText(app.getString(R.string.submit)).performClick()
        compose.onNodeWithText(app.getString(R.string.submitAndClose)).performClick()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // single() fails unless exactly one manifest was saved.
        val order = backend.store.manifests().single().getAsJsonObject("order")
        // Only the checked consignment is in the order; the refused VD10000001 is not.
        assertEquals(listOf("VD10000013"), order.getAsJsonArray("consignment_no").map { it.asString })
        assertEquals("3", order.get("status").asString)
        // The saved consignment now carries the PU status picked at the start.
        assertEquals("PU", backend.store.consignment("VD10000013")!!.get("status").asString)
    }
}
