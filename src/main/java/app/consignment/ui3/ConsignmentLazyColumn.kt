/*
 * Renders one row of a reorderable consignment list. It takes the consignment at index i, wraps it
 * in a ReorderableItem keyed by its consignment number, and exposes that item's scope through
 * LocalReorderScope before drawing ReorderableItemContent with the drag flag.
 */
package app.consignment.ui3

import android.util.Log
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.SnapshotStateList
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import app.consignment.search.ConsListViewModel
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

internal class ConsignmentLazyColumn(
    val consignments: List<ConModel>,
    val filters: SnapshotStateList<ConModel>,
    val listState: ReorderableLazyListState,
    val viewModel: ConsListViewModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, i: Int) {
        val consignment = consignments[i]
        // These consignment numbers from filters feed only the debug log and do not change what is
        // drawn.
        val list = mutableListOf<String>()
        for (consignmentModel in filters) {
            list.add(consignmentModel.consignmentNo)
        }
        Log.d("filterCons", "lazyColumn items : $list")
        lazyItemScope.ReorderableItem(
            listState,
            key = consignment.consignmentNo
        ) { isDragging ->
            CompositionLocalProvider(LocalReorderScope provides this) {
                ReorderableItemContent(viewModel, consignment)(isDragging)
            }
        }
    }
}
