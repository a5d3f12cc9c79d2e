package app.consignments.presentation

import veldetra.app.domain.model.util.timeWindow.TimeWindowModel

/**
 * User changes the time window.
 */
data class OnChangeTimeWindow(
    val timeWindow: TimeWindowModel
) : Event()
