/*
 * Holds a group card's inputs so that the card can be drawn later by calling the object from
 * inside a column.
 */
package app.ui.consignments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.consignment.actions.ConsignmentViewModel
import veldetra.app.domain.model.home.consignments.groupModel.GroupConModel

class GroupConsignmentCardContent(
    val groupDeliveryVm: ConsignmentViewModel,
    val group: GroupConModel,
    val onItemClick: (GroupConModel) -> Unit,
    val expanded: Boolean,
) {
    /**
     * Forwards all four stored values, in order, to GroupDeliveryCard.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        GroupDeliveryCard(groupDeliveryVm, group, onItemClick, expanded)
    }
}
