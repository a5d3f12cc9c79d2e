package app.consignments.presentation

import veldetra.app.domain.model.util.timeDifference.TimeDifferenceModel

/**
 * User toggles a time difference.
 */
data class ToggleTimeDifference(
    val diff: TimeDifferenceModel
) : Event()
