package app.consignment.ui

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.ConsignmentType2
import app.consignment.status.ToSubmitCustomerOtp
import app.location.LocationTracker
import app.snackbar.SnackBarUtil
import app.testing.StandIn
import app.ui.renderOtpBar
import buildconfig.BuildConfigProviderImpl
import consignment.FetchCnDetailUseCase
import consignment.FetchCnUseCase
import consignment.FetchStatusListUseCase
import consignment.ResendPodUseCase
import consignment.UpdateStatusUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.FetchLocationUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.repository_impl.home.consignments.FetchCnRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.FetchStatusListRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.ResendPodRepoImpl
import veldetra.app.data.remote.repository_impl.home.consignments.UpdateStatusRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl

/** The detail screen and the customer's-code screen, with their view model, on the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConsignmentDetailScreenTest {
    val rule = createComposeRule()

    /** The test's activity (ui-test-manifest's, whose manifest the build does not merge) made known first. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        shadowOf(StandIn.app.packageManager).addActivityIfNotPresent(ComponentName(StandIn.app, ComponentActivity::class.java))
        base
    }.around(rule)
    private val store get() = StandIn.backend.store
    private val viewModels = ViewModelStore()

    /** What a test started ends with it. */
    @After
    fun clear() = viewModels.clear()
    private fun status(cn: String) = store.consignment(cn)!!.get("status").asString

    /** The detail of [cn]; a customer's-code effect opens the code screen, as the route does. */
    private fun open(cn: String): ConsignmentDetailViewModel {
        StandIn.backend.reset()
        val user = StandIn.signedIn()
        val api = StandIn.api(ConsignmentsApis::class.java, "1001")
        val cns = FetchCnRepositoryImpl(api, user, StandIn.safeApiCall)
        val location = FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { LocationTracker(StandIn.app) }))
        val vm = ViewModelProvider.create(viewModels, viewModelFactory { initializer { ConsignmentDetailViewModel(
            StandIn.app, FetchCnUseCase(cns), FetchCnDetailUseCase(cns), ResendPodUseCase(ResendPodRepoImpl(api, StandIn.safeApiCall)),
            UpdateStatusUseCase(UpdateStatusRepositoryImpl(api, user, location, BuildConfigProviderImpl(), StandIn.safeApiCall)),
            FetchStatusListUseCase(FetchStatusListRepositoryImpl(api, StandIn.safeApiCall)),
            SavedStateHandle(), StandIn.errors, StandIn.strings,
        ) } })[ConsignmentDetailViewModel::class]
        rule.setContent {
            val host = remember { SnackbarHostState() }
            val snackBar = SnackBarUtil(host, rememberCoroutineScope())
            var code by remember { mutableStateOf<ConsignmentType2?>(null) }
            val navigate: (Any) -> Unit = { if (it is ToSubmitCustomerOtp) code = ConsignmentType2.entries.first { t -> t.id == it.statusCode } }
            Box {
                code?.let { renderOtpBar(vm, snackBar, it, navigate) } ?: consignmentScreen(vm, cn, snackBar, navigate)
                SnackbarHost(host)
            }
        }
        waitFor { vm.state.value.con.consignmentNo == cn }
        return vm
    }

    /** Waits for [done], running the main looper (the requests' answers resume there). */
    private fun waitFor(done: () -> Boolean) = rule.waitUntil(20_000) { StandIn.idle(); done() }

    @Test
    fun aDeliveryWithTheCustomersCodeChangesTheConsignmentAndAWrongCodeShowsWhy() {
        open("VD10000003")
        rule.onNodeWithText("Submit customer otp").performClick()
        waitFor { rule.onAllNodesWithTextExists("Resend otp") }
        typeCode("0")
        rule.onNodeWithText("Submit").performClick()
        waitFor { rule.onAllNodesWithTextExists("the receiver's code is wrong") }
        assertEquals("AD", status("VD10000003"))

        typeCode(store.customerCode("VD10000003"))
        rule.onNodeWithText("Submit").performClick()
        waitFor { status("VD10000003") == "DL" }
    }

    @Test
    fun aDeliveryWithTheSignatureChangesTheConsignmentAndItsProofCanBeSentAgain() {
        open("VD10000003")
        rule.onNodeWithText("Submit customer otp").performClick()
        waitFor { rule.onAllNodesWithTextExists("Receive national card") }
        rule.onNodeWithText("Receive national card").performClick()
        rule.onNodeWithContentDescription("Customer signature").performTouchInput { swipe(Offset(20f, 20f), Offset(120f, 90f), 300) }
        rule.onNodeWithText("Submit").performClick()
        waitFor { status("VD10000003") == "DL" }
        assertTrue(store.statusHistory("VD10000003").last().get("signature").asString.contains(","))

        rule.onAllNodesWithText("Submit customer otp").onLast().performClick()
        rule.onNodeWithText("Resend otp").performClick()
        waitFor { store.podResends().any { it.get("consignment_no").asString == "VD10000003" } }
    }

    @Test
    fun aNegativeStatusNeedsAReason() {
        open("VD10000003")
        rule.onNodeWithText("Submit not delivery title").performClick()
        waitFor { rule.onAllNodesWithTextExists("گیرنده نبود") }
        rule.onNodeWithText("Submit").assertIsNotEnabled()
        rule.onNodeWithText("گیرنده نبود").performClick()
        rule.onNodeWithText("Submit").performClick()
        waitFor { status("VD10000003") == "ND1" }
    }

    private fun typeCode(code: String) {
        val field = rule.onNode(hasSetTextAction())
        field.performTextClearance()
        field.performTextInput(code)
    }
}

private fun ComposeContentTestRule.onAllNodesWithTextExists(text: String) =
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
