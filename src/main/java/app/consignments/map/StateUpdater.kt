/*
 * Acts as a state reducer: invoke returns a copy of the given ConsignmentsState with one field
 * taken from the event. A calledFrom of 0 expects an OnChangeTimeWindow and sets
 * selectedTimeWindowModel; any other value expects an OnOrderClick and sets selectedCon.
 */
package app.consignments.map

import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.Event
import app.consignments.presentation.OnChangeTimeWindow
import app.consignments.presentation.OnOrderClick

class StateUpdater(private val event: Event, private val calledFrom: Int) : (ConsignmentsState) -> ConsignmentsState{

    override fun invoke(currentState: ConsignmentsState): ConsignmentsState {
        return when (calledFrom) {
            0 -> {
                // The cast throws a ClassCastException when the event type does not match the
                // calledFrom value.
                currentState.copy(selectedTimeWindowModel = (event as OnChangeTimeWindow).timeWindow)
            }
            else -> {
                currentState.copy(selectedCon = (event as OnOrderClick).con)
            }
        }
    }
}
