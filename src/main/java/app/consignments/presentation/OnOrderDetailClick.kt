package app.consignments.presentation

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * User requests consignment details.
 */
data class OnOrderDetailClick(
    val con: ConModel
) : Event()
