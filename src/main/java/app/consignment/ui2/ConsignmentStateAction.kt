/*
 * Turns a map screen callback into a view model action chosen by actionKind: 0 sends
 * OnChangeTimeWindow and 1 sends ToggleTimeDifference for p1, and both return Unit.
 */
package app.consignment.ui2

import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.ConsignmentsState
import app.consignments.presentation.OnChangeTimeWindow
import app.consignments.presentation.ToggleTimeDifference
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

class ConsignmentStateAction(
    val viewModel: ConsignmentsMapViewModel,
    val actionKind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        // Any other actionKind returns a copy of the state passed in, with selectedCon set to the
        // first entry of the view model's current filteredConsList, or null when that list is
        // empty.
        return when (actionKind) {
            0 -> {
                val timeWindowModel = p1 as TimeWindowModel
                viewModel.sendEvent(OnChangeTimeWindow(timeWindowModel))
                Unit
            }
            1 -> {
                val timeDiffModel = p1 as TimeDifferenceModel
                viewModel.sendEvent(ToggleTimeDifference(timeDiffModel))
                Unit
            }
            else -> {
                (p1 as ConsignmentsState).copy(
                    selectedCon = (viewModel.state.value as ConsignmentsState).filteredConsList.firstOrNull()
                )
            }
        }
    }
}
