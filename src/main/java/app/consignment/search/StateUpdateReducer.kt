/*
 * Copies one field from a HomeAction payload into the search state. The cast to the expected
 * action runs inside the returned lambda, so a payload of another type throws ClassCastException
 * only when the lambda is applied.
 */
package app.consignment.search

import app.consignment.search.ConsignmentSearchState as State

class StateUpdateReducer(val payload: HomeAction) {
    fun toggleScanner(): (State) -> State = {
        it.copy(
            isCameraVisible = (payload as ToggleScanner).enable
        )
    }

    fun changeTimeWindow(): (State) -> State = {
        it.copy(
            selectedTimeWindowModel = (payload as OnChangeTimeWindow).timeWindow
        )
    }
}
