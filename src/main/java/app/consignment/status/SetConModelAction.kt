/*
 * A state reducer that stores a ConModel. Kinds 0 and 1 copy a ConDetailState with loading
 * cleared, and kind 0 also nulls networkErrorMessage. Other kinds set selectedCon on a
 * ConsignmentsState.
 */
package app.consignment.status

import app.consignment.status.ConDetailState as State
import app.consignments.presentation.ConsignmentsState
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

class SetConModelAction(
    val model: ConModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> (input as State).copy(
            isLoading = false,
            con = model,
            networkErrorMessage = null,
        )
        1 -> (input as State).copy(
            isLoading = false,
            con = model,
        )
        else -> (input as ConsignmentsState).copy(selectedCon = model)
    }
}
