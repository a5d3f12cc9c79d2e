/*
 * Hands the given consignments, together with the consignment type id from the view model's
 * current state, to the view model's sortedConsUseCase. A calledFrom of 0 runs the call on the
 * caller's dispatcher, and any other value runs it on Dispatchers.IO.
 */
package app.consignments.map

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendConsignmentsCoroutine(
    private val viewModel: ConsignmentsMapViewModel,
    private val consignments: List<ConModel>,
    private val calledFrom: Int
) {


    suspend fun run() {
        when (calledFrom) {
            0 -> {
                sendConsignments()
            }

            else -> {
                // withContext suspends until the use case returns, so run finishes only after the
                // call in both modes.
                withContext(Dispatchers.IO) {
                    sendConsignments()
                }
            }
        }
    }

    private suspend fun sendConsignments() {
        viewModel.sortedConsUseCase(
            viewModel.state.value.consignmentType.id,
            consignments
        )
    }


}
