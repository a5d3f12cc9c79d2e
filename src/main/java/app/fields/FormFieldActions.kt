/*
 * One class serves many form callbacks: the kind fixed at construction selects a branch, and the
 * untyped argument is cast to what that branch needs. Most kinds write a string into one of the
 * view model's states and return Unit, kinds 8, 9 and 11 send events, and 10 and 12 return lists
 * for an autocomplete.
 */
package app.fields

import androidx.core.text.isDigitsOnly
import app.consignee.PickupViewModel
import app.ui.event2.ConsigneeSelectEvent
import app.ui.event2.CustomerSelectEvent
import app.ui.event2.SearchMobileEvent
import veldetra.app.domain.model.home.consignments.consignee.ConsigneeModel
import veldetra.app.domain.model.util.customers.CustomerModel
import veldetra.app.domain.model.util.states.CityModel
import veldetra.app.domain.model.util.states.StateModel
import java.util.Locale

/**
 * The sender form's handlers, and the receiver form's fields that ConsignmentFieldUpdater does not
 * hold: 0 to 4 the receiver's national code, company, address, postal code and telephone; 5 to 19 the
 * sender's (the sender counterparts of ConsignmentFieldUpdater 20 to 29). Kinds 10 and 12 return the
 * first five matches.
 */
class FormFieldActions(private val viewModel: PickupViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(model: Any?): Any? {
        // Each cast is unchecked until the callback runs, so an argument of the wrong type throws
        // ClassCastException then; any kind above 18 sets the sender's mobile.
        return when (kind) {
            0 -> { viewModel.receiverNationalCode.value = model as String }
            1 -> { viewModel.receiverCompany.value = model as String }
            2 -> { viewModel.receiverAddress.value = model as String }
            3 -> { viewModel.receiverPostalCode.value = model as String }
            4 -> { viewModel.receiverTelephone.value = model as String }
            5 -> { viewModel.senderEmail.value = model as String }
            6 -> {
                // A city stays only while it belongs to the new state.
                val selectedState = model as StateModel?
                viewModel.selectedSenderState.value = selectedState
                val currentCity = viewModel.selectedSenderCity.value
                // For example, with a city of state 3 selected, picking state 5 or clearing the
                // state drops the city, while picking state 3 again keeps it.
                if (currentCity != null && (selectedState == null || currentCity.stateNo != selectedState.no)) {
                    viewModel.selectedSenderCity.value = null
                }
                // Unit closes the branch, since an if without else cannot be the value of a when
                // branch.
                Unit
            }
            7 -> { viewModel.selectedSenderCity.value = model as CityModel? }
            // Kinds 8 and 9 store nothing themselves; the view model's event handling decides what
            // follows.
            8 -> { viewModel.sendEvent(SearchMobileEvent(model as String)) }
            9 -> { viewModel.sendEvent(ConsigneeSelectEvent(model as ConsigneeModel)) }
            10 -> {
                // Digits match the user name as typed; other text the company name in lower case.
                val q = model as String
                // The whole customer list is filtered on each call before take keeps five; for
                // example, "0912" searches user names and "ab" company names.
                viewModel.getCustomers().filter {
                    if (q.isDigitsOnly()) it.userName.contains(q) else it.companyName.lowercase(Locale.getDefault()).contains(q)
                }.take(5)
            }
            11 -> {
                // The selection is stored first, and an event is sent only for a non-null
                // customer, so clearing the picker sends nothing.
                viewModel.selectedSenderCustomer.value = model as CustomerModel?
                if (model != null) viewModel.sendEvent(CustomerSelectEvent(model))
                Unit
            }
            // States keep the order getStates returns, and the first five matching names are kept.
            12 -> viewModel.getStates().filter { it.name.lowercase(Locale.getDefault()).contains(model as String) }.take(5)
            13 -> { viewModel.senderName.value = model as String }
            14 -> { viewModel.senderNationalCode.value = model as String }
            15 -> { viewModel.senderCompany.value = model as String }
            16 -> { viewModel.senderAddress.value = model as String }
            17 -> { viewModel.senderPostalCode.value = model as String }
            18 -> { viewModel.senderTelephone.value = model as String }
            else -> { viewModel.senderMobile.value = model as String }
        }
    }
}
