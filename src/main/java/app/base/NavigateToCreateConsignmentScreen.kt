/*
 * UI event carrying one ConModel, with data-class equality and copy over it.
 */
package app.base

import app.ui.base.UiEvent
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

data class NavigateToCreateConsignmentScreen(
    val consignment: ConModel
) : UiEvent()
