/*
 * Exercises PickupViewModel's per-section checks with the section list screen rendered. The
 * sender's next button is checked for its enabled state. The receiver, parcel and service sections
 * are checked through ActionDispatcher, whose call returns whether that section may go on. A
 * second test selects a consignee whose state and city match no list entry. It expects the text
 * fields to be filled while the four pickers stay null.
 */
package app.consignee

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.action.ActionDispatcher
import app.calendar.ConsignmentListScreen
import app.database.seeding.SeedingConfig
import app.delivery.DeliveryTiming
import app.holders.ConfigHolder
import app.location.LocationTracker
import app.parcel.ParcelType
import app.snackbar.SnackBarUtil
import app.testing.Screens
import app.testing.StandIn
import app.sinks.OnSelectConsignee
import app.ui.event2.ConsigneeSelectEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pickup.GetQuoteUseCase
import pickup.PickupRequestUseCase
import pickup.SearchConsigneeUseCase
import util.FetchLocationUseCase
import veldetra.app.data.remote.api.home.consignments.ConsignmentsApis
import veldetra.app.data.remote.repository_impl.home.consignments.GetQuoteRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.PickupRequestRepositoryImpl
import veldetra.app.data.remote.repository_impl.home.consignments.SearchConsigneeRepositoryImpl
import veldetra.app.data.remote.repository_impl.util.location.FetchGpsLocationRepositoryImpl
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel
import veldetra.app.domain.model.util.boxes.BoxModel
import veldetra.app.domain.model.util.content.ContentModel
import veldetra.app.domain.model.util.services.ServiceModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.driver.sapost.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SectionRulesTest {
    val rule = Screens.rule()

    @get:Rule
    val chain = Screens.chain(rule)

    private fun viewModel(): PickupViewModel {
        val api = StandIn.api(ConsignmentsApis::class.java, "1001")
        return PickupViewModel(
            ConfigHolder(SeedingConfig(StandIn.database())), PickupRequestUseCase(PickupRequestRepositoryImpl(api, StandIn.safeApiCall)),
            StandIn.signedIn(), FetchLocationUseCase(FetchGpsLocationRepositoryImpl(lazy { LocationTracker(StandIn.app) })),
            SearchConsigneeUseCase(SearchConsigneeRepositoryImpl(api, StandIn.safeApiCall)),
            GetQuoteUseCase(GetQuoteRepositoryImpl(api, StandIn.safeApiCall)), StandIn.errors, StandIn.strings,
        )
    }

    @Test
    fun aSectionWithAnEmptyRequiredFieldDoesNotGoOn() {
        StandIn.backend.reset()
        val vm = viewModel()
        // Sections are numbered as used here: 3 receiver, 5 parcel, 6 and 7 service. The result is
        // cast to Boolean and throws if the dispatcher returns anything else.
        fun ok(section: Int) = ActionDispatcher(vm, section)() as Boolean
        val effects = mutableListOf<Any>()
        rule.setContent { ConsignmentListScreen.render(vm, SnackBarUtil(SnackbarHostState(), rememberCoroutineScope())) { effects += it } }
        val next = rule.onNodeWithText(StandIn.app.getString(R.string.submitBtn))

        // Sender: a name, a mobile of 11 digits and a city.
        vm.selectedSenderCity.value = CityModel("1", "1", "Tehran", "1", "1")
        vm.senderMobile.value = "09121110001"
        // With no sender name the button is disabled, and clicking it must not add an effect.
        next.assertIsNotEnabled().performClick()
        vm.senderName.value = "Mina Rahimi"
        // 0912111000 has ten digits, one short of the 11 required, so next stays disabled.
        vm.senderMobile.value = "0912111000"
        // waitForIdle lets Compose recompose after the state change before the enabled check.
        rule.waitForIdle()
        next.assertIsNotEnabled()
        vm.senderMobile.value = "09121110001"
        next.assertIsEnabled().performClick()
        StandIn.await { effects.isNotEmpty() }
        // Exactly one effect proves that the earlier disabled click sent nothing.
        assertEquals(1, effects.size)

        // Receiver: the same, and an address.
        vm.receiverName.value = "Hamid Nouri"
        vm.receiverMobile.value = "09121110002"
        vm.receiverCityFlow.value = CityModel("2", "2", "Karaj", "1", "1")
        assertEquals(false, ok(3))
        vm.receiverAddress.value = "5 Taleghani Blvd"
        assertEquals(true, ok(3))

        // Parcel: a count other than 0 (or scanned parcels), a weight, a box and a content.
        vm.parcelTypeState.value = ParcelType.VIRTUAL
        // For virtual parcels a count of 0 fails even with weight, box and content set, while 1
        // passes.
        vm.parcelCountInput.value = "0"
        vm.weightInput.value = "2"
        vm.setBoxDimensions(BoxModel("1", "S", "Small box", "1", "20", "15", "10"))
        vm.selectedContents += ContentModel("1", "Documents")
        assertEquals(false, ok(5))
        vm.parcelCountInput.value = "1"
        assertEquals(true, ok(5))
        // Switching to physical ignores the typed count and needs at least one scanned parcel.
        vm.parcelTypeState.value = ParcelType.PHYSICAL
        assertEquals(false, ok(5))
        vm.addPhysicalParcel("1234567890")
        assertEquals(true, ok(5))
        // A typed number: a whole one joins the parcels and the field empties; one with a stray mark stays in the field.
        vm.onConsignmentNumberChange(StandIn.app, "12345678.01")
        assertEquals("12345678.01" to 1, vm.consignmentNumber.value to vm.consItems.size)
        vm.onConsignmentNumberChange(StandIn.app, "12345678901")
        assertEquals("" to 2, vm.consignmentNumber.value to vm.consItems.size)

        // Service: a service and a declared value; then all four hold.
        vm.selectedService.value = ServiceModel("1", "Express")
        vm.deliveryTiming.value = DeliveryTiming.AFTER_DELIVERY
        // Without a declared value neither service check may pass; with ||, either one passing
        // fails the assertion.
        assertEquals(false, ok(6) || ok(7))
        vm.goodsValueInput.value = "1000000"
        assertEquals(true, ok(6) && ok(7))
    }

    @Test
    fun aConsigneeWhoseStateAndCityAreNotInTheListsFillsTheFormWithThemLeftEmpty() {
        // There is no backend reset here, because the consignee is sent directly rather than
        // searched.
        val vm = viewModel()
        val consignee = ConsigneeModel("C9", "Far Co", "Reza Amini", "9 Far St", null, null, null, "09121110009", "999", "Nowhere", "999")
        // Both events are sent so the consignee fills the sender and the receiver; the wait covers
        // both addresses.
        vm.sendEvent(ConsigneeSelectEvent(consignee))
        vm.sendEvent(OnSelectConsignee(consignee))
        StandIn.await { vm.senderAddress.value == "9 Far St" && vm.receiverAddress.value == "9 Far St" }
        // An unmatched state and city leave the pickers null instead of stopping the fill.
        assertEquals(listOf(null, null, null, null), listOf(vm.selectedSenderState.value, vm.selectedSenderCity.value, vm.selectedReceiverState.value, vm.selectedReceiverCity.value))
        assertEquals("Reza Amini" to "Reza Amini", vm.senderName.value to vm.receiverName.value)
    }
}
