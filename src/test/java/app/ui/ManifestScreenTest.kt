package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.holders.ProviderHolder
import app.manifest.ManifestFlowDone
import app.manifest.flow.ManifestViewModel
import app.snackbar.SnackBarUtil
import app.testing.StandIn
import expected.ExpectedDataUseCase
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import veldetra.app.data.remote.api.home.manifest.ManifestApis
import veldetra.app.data.remote.api.util.UtilApis
import veldetra.app.data.remote.repository_impl.home.manifest.FetchManifestRepoImpl
import veldetra.app.data.remote.repository_impl.util.infrastructureData.FetchRemoteInfrastructureDataRepositoryImpl
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
class ManifestScreenTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun scannedNumbersAreSavedForTheDriverADuplicateIsRefusedAndARejectedOneIsFailed() {
        StandIn.backend.reset()
        val reader = StandIn.signedIn()
        val vm = ManifestViewModel(
            ProviderHolder(FetchRemoteInfrastructureDataRepositoryImpl(StandIn.api(UtilApis::class.java, "1001"), StandIn.safeApiCall)),
            ExpectedDataUseCase(FetchManifestRepoImpl(StandIn.api(ManifestApis::class.java, "1001"), StandIn.safeApiCall)),
            reader, reader, StandIn.errors, StandIn.strings,
        )
        val went = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { NavigationEffect(false, "", vm, SnackBarUtil(SnackbarHostState(), MainScope())) { went += it } }
        StandIn.await { vm.state.value.driverList.isNotEmpty() && vm.state.value.agentsList.isNotEmpty() }
        // Out for delivery, from the Tehran hub, to driver 1001.
        fun pick(line: Int, item: String) {
            rule.onNodeWithText(StandIn.strings.fetch(line)).performClick()
            rule.onNodeWithText(item).performClick()
        }
        pick(R.string.status, "در مسیر - OD")
        pick(R.string.agent, "Tehran Central Hub")
        pick(R.string.driver, StandIn.backend.store.user("1001")!!.get("full_name").asString)
        rule.onNodeWithText(StandIn.strings.fetch(R.string.submit)).performClick()
        StandIn.await { vm.state.value.consTableState.expectedCons.isNotEmpty() }
        assert("VD10000051-1" in vm.state.value.consTableState.expectedCons)

        val field = rule.onNode(hasSetTextAction())
        fun enter(cn: String) {
            field.performTextClearance()
            field.performTextInput(cn)
            field.performImeAction()
            StandIn.await { !vm.isFetching }
        }
        enter("VD10000051")
        enter("VD10000006")
        enter("VD10000051")
        assertEquals(StandIn.strings.fetch(R.string.duplicateBarcode), vm.state.value.barcodeMessageState.message)
        // Already out for delivery: the stand-in refuses it.
        enter("VD10000001")
        rule.onNodeWithText(StandIn.strings.fetch(R.string.failedConsignmentListTitle)).performClick()
        rule.onNode(hasText("VD10000001") and !hasSetTextAction()).assertExists()
        val table = vm.state.value.consTableState
        assertEquals(listOf("VD10000051", "VD10000006"), table.approvedCons)
        assertEquals(listOf("VD10000001"), table.failedCons)
        assert("VD10000051-1" !in table.expectedCons)

        rule.onNodeWithText(StandIn.strings.fetch(R.string.submit)).performClick()
        rule.onNodeWithText(StandIn.strings.fetch(R.string.submitAndClose)).performClick()
        StandIn.await { went.isNotEmpty() }
        assertEquals(listOf<Any?>(ManifestFlowDone), went)
        val saved = StandIn.backend.store.manifests().single()
        assertEquals("7", saved.getAsJsonObject("order").get("status").asString)
        for (cn in listOf("VD10000051", "VD10000006")) {
            val con = StandIn.backend.store.consignment(cn)!!
            assertEquals("OD", con.get("status").asString)
            assertEquals("1001", con.get("delivery_man").asString)
        }
    }
}
