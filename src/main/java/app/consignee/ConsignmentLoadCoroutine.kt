/*
 * Fills the pickup form's selections from an existing consignment after a 500 ms pause, writing
 * each match into one of the view model's mutable selection values. Case 0 sets the source and
 * destination city, state and customer. Any other case sets only the service.
 */
package app.consignee

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import kotlinx.coroutines.delay

class ConsignmentLoadCoroutine(val viewModel:PickupViewModel, val consignment:ConModel, val case:Int) {
    suspend operator fun invoke(){
        when(case){
            0->{
                // The pause is cancellable, so cancelling the calling coroutine here skips every
                // assignment below.
                delay(500)
                val cities=viewModel.getCities()
                val city=cities.find { it.no==consignment.cityFromNo }
                val state=viewModel.getStates().find { it.no==city!!.stateNo }
                // find returns the first match or null, so a sender code with no matching userName
                // clears the selection to null.
                val customer=viewModel.getCustomers().find { it.userName==consignment.sender.code }
                viewModel.selectedSourceCity.value=city
                viewModel.selectedSourceState.value=state
                viewModel.selectedSender.value=customer
                // Repeats the source lookups for the destination, keyed by cityToNo and
                // receiver.code.
                val city0=viewModel.getCities().find { it.no==consignment.cityToNo }
                val state0=viewModel.getStates().find { it.no==city0!!.stateNo }
                val customer0=viewModel.getCustomers().find { it.userName==consignment.receiver.code }
                viewModel.selectedDestinationCity.value=city0
                viewModel.selectedDestinationState.value=state0
                viewModel.selectedReceiver.value=customer0
                return
            }
            else->{
                delay(500)
                val service=viewModel.servicesList.find { it.no==consignment.serviceType }
                viewModel.selectedService.value=service
                return
            }
        }
    }
}
