/*
 * Holds a view model and one consignment and draws them as a ConsignmentItem. The flag passed to
 * invoke becomes selected, and the list passes its drag state there.
 */
package app.consignment.ui3

import androidx.compose.runtime.Composable
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import app.consignment.search.ConsListViewModel

internal class ReorderableItemContent(
    val viewModel: ConsListViewModel,
    val model: ConModel
) {
    @Composable
    operator fun invoke(selected: Boolean) {
        ConsignmentItem(
            viewModel = viewModel,
            item = model,
            selected = selected
        )
    }
}
