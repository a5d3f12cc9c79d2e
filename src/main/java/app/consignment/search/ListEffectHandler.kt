/*
 * Stores a new consignment order for the selected type: an i of 0 writes it straight through the
 * repository, and any other i re-runs this handler with 0 on the IO dispatcher.
 */
package app.consignment.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListEffectHandler(var i: Int, var viewModel: ConsListViewModel, var event: HomeAction) {
    suspend fun run() {
        when (i) {
            0 -> {
                val consignmentType = viewModel.state.value.selectedConsignmentType
                // The event must be an OnConsignmentsOrderChange; any other HomeAction throws
                // ClassCastException here.
                viewModel.sortedConsUseCase.repository.reorderConsignments(consignmentType.id, (event as OnConsignmentsOrderChange).list)
            }
            else -> {
                // saves the new order on the IO dispatcher
                withContext(Dispatchers.IO) {
                    ListEffectHandler(0, viewModel, event).run()
                }
            }
        }
    }
}
