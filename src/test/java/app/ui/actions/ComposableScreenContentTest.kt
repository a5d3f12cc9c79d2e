package app.ui.actions

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.base.NavigateToCreateConsignmentScreen
import app.sideeffects.ActionDispatcher
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pickupannouncement.FetchPickupAnnouncementUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.repository_impl.home.consignments.FetchPickupAnnouncementRepositoryImpl

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class ComposableScreenContentTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    @Test
    fun theAnnouncedPickupsAreListedAndATapOpensTheCreateFlowWithIt() {
        StandIn.backend.reset()
        val repository = FetchPickupAnnouncementRepositoryImpl(StandIn.api(ConsignmentsApis::class.java, "1001"), StandIn.safeApiCall)
        val vm = ActionDispatcher(FetchPickupAnnouncementUseCase(repository), StandIn.strings, StandIn.errors)
        val effects = mutableListOf<Any>()
        rule.setContent { ComposableScreenContent(vm, SnackBarUtil(SnackbarHostState(), rememberCoroutineScope())) { effects += it } }
        StandIn.await { !vm.uiState.value.isLoading }
        // Only the pickup nobody has taken yet is announced.
        assertEquals(listOf("VD10000014"), vm.uiState.value.consList.map { it.consignmentNo })
        val sender = vm.uiState.value.consList[0].sender
        rule.onNodeWithText(sender.address).performClick()
        StandIn.await { effects.isNotEmpty() }
        assertEquals("VD10000014", (effects[0] as NavigateToCreateConsignmentScreen).consignment.consignmentNo)
    }
}
