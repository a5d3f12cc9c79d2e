/*
 * Applies one chosen consignment type to both the search state and the consignments state, through
 * lambdas built from the constructor's type.
 */
package app.consignment.search

import app.consignment.search.ConsignmentSearchState as State
import app.consignments.presentation.ConsignmentsState
import veldetra.app.domain.model.util.conType.ConsignmentType

class ConsignmentTypeReducer(
    private val consignmentType: ConsignmentType
) {

    /**
     * Switching type also empties the search bar text, so a query typed for the previous type is
     * dropped.
     */
    fun invoke(): (State) -> State = {
        it.copy(
            currentSheetTimeWindows = it.currentSheetTimeWindows,
            searchbarText = "",
            selectedConsignmentType = consignmentType
        )
    }

    fun updateConsignmentsState(): (ConsignmentsState) -> ConsignmentsState = {
        it.copy(
            consignmentType = consignmentType
        )
    }
}
