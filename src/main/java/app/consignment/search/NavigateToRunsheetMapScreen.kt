/*
 * Navigation event that passes a consignment list, a type id and selectable time windows to the
 * runsheet map screen.
 */
package app.consignment.search

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import veldetra.app.domain.model.home.consignments.consignmentsList.SelectableTimeWindows

data class NavigateToRunsheetMapScreen(
    val runsheetList: List<ConModel>,
    val consignmentTypeId: Int,
    val selectableTimeWindows: SelectableTimeWindows
) : NavigationEvent()
