/*
 * Puts the constructor's LinkedHashSet of selected time differences into both the search state and
 * the consignments state, so both hold that one set in its insertion order.
 */
package app.consignment.search

import app.consignment.search.ConsignmentSearchState as State
import app.consignments.presentation.ConsignmentsState
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import java.util.LinkedHashSet

class SelectedTimeDiffsReducer(private val selectedTimeDiffs: LinkedHashSet<TimeDifferenceModel>) {
    fun invoke(): (State) -> State = {
        it.copy(
            selectedTimeDiffs = selectedTimeDiffs
        )
    }

    fun updateConsignmentsState(): (ConsignmentsState) -> ConsignmentsState = {
        it.copy(
            selectedTimeDiffs = selectedTimeDiffs
        )
    }
}
