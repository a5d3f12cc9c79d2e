package app.consignments.presentation

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * User clicks on a consignment.
 */
data class OnOrderClick(
    val con: ConModel
) : Event()
