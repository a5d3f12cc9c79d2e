package app.ui.actions

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth2.LocalUserMainInfoRepository
import app.consignee.PickupViewModel
import app.di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import app.navigation.ui.ActionLambda
import app.navigation.ui.bottomBarItems
import org.junit.Test
import org.junit.runner.RunWith
import veldetra.app.domain.model.login.User
import veldetra.app.domain.model.login.toUserMainInfoModel
import veldetra.app.presentation.screens.activity.app
import veldetra.app.presentation.screens.activity.await
import veldetra.app.presentation.screens.activity.awaitRoute
import veldetra.app.presentation.screens.activity.backend
import veldetra.app.presentation.screens.activity.startApp

/**
 * On the JVM, AndroidJUnit4 delegates to Robolectric.
 */
@RunWith(AndroidJUnit4::class)
class ComposableScreenContentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theAnnouncedPickupsAreListedAndATapOpensTheCreateFlowFilledFromIt() {
        backend.reset()
        val component = app.generatedComponent() as AppComponent
        // Stored before start, so the app opens on the list signed in as 1001.
        runBlocking {
            (component.localUserMainInfoRepositoryProvider.get() as LocalUserMainInfoRepository).saveUserInfo(
                User().toUserMainInfoModel().copy(userNo = "1001", accessToken = backend.store.newSession("1001"))
            )
        }
        val scenario = startApp()
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // The tabs: to the announcements and back to the list, which has no screen under it (back asks to leave the app).
        val tab = { i: Int -> scenario.onActivity { ActionLambda(0, it.navController, bottomBarItems[i])() } }
        tab(1)
        compose.awaitRoute(scenario, "pickupAnnouncement-screen")
        tab(0)
        compose.awaitRoute(scenario, "consignmentsList-screen")
        // Returning to the list leaves nothing under it, so switching tabs does not stack screens.
        scenario.onActivity { assertEquals(null, it.navController.previousBackStackEntry) }
        tab(1)
        compose.awaitRoute(scenario, "pickupAnnouncement-screen")
        // Only the pickup nobody has taken yet is announced (VD10000014, from Mina Rahimi's shop).
        val con = backend.store.findCon("VD10000014")!!.wire
        // The sender address is the text the announcement row shows, and it is used to tap that
        // row.
        val address = con.getAsJsonObject("sender").get("Address").asString
        compose.await { compose.onAllNodes(hasText(address)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(address).performClick()
        compose.awaitRoute(scenario, "CreateConsignment-screen")
        val title = app.getString(veldetra.driver.sapost.R.string.senderInformationTitle)
        compose.await { compose.onAllNodes(hasText(title)).fetchSemanticsNodes().isNotEmpty() }
        // The create screen's view model takes the consignment's cities.
        lateinit var vm: PickupViewModel
        scenario.onActivity {
            // getBackStackEntry throws if that route is not on the stack.
            val entry = it.navController.getBackStackEntry("CreateConsignment-screen")
            // With the entry's default factory, the provider returns the instance the screen
            // already created.
            vm = androidx.lifecycle.ViewModelProvider(entry)[PickupViewModel::class.java]
        }
        // Cities load after the screen opens, so the test waits before reading them.
        compose.await { vm.recipientCity.value != null }
        assertEquals(con.get("city_to_no").asString, vm.recipientCity.value!!.no)
        assertEquals(con.get("city_from_no").asString, vm.senderCity.value!!.no)
        // Its sender (a stored customer) with the parties' details, and its service.
        assertEquals("bookshop", vm.selectedSender.value?.userName)
        assertEquals(listOf("Mina Rahimi", con.getAsJsonObject("receiver").get("FullName").asString), listOf(vm.senderName.value, vm.receiverName.value))
        // The service also loads on its own, so it gets its own wait.
        compose.await { vm.selectedService.value != null }
        assertEquals(con.get("service_type").asString, vm.selectedService.value!!.no)
    }
}
