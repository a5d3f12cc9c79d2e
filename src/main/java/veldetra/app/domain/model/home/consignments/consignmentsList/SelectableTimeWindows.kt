/*
 * Holds sets of time-difference and time-window models, so equal entries appear once; both default
 * empty; uses kotlinx.serialization, not java.io.
 */
package veldetra.app.domain.model.home.consignments.consignmentsList

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel
import veldetra.app.domain.model.util.timeWindow.TimeWindowModel
import kotlinx.serialization.Serializable

@Serializable
data class SelectableTimeWindows(
    val timeDiffGroups: Set<TimeDifferenceModel> = setOf(),
    val timeWindowGroups: Set<TimeWindowModel> = setOf()
)
