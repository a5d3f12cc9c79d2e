/*
 * Renders one lazy-list row by index, with mode deciding how to read the shared items list. Mode 0
 * casts the entry to String, shows it as a barcode item and adds a 4dp gap below. Any other mode
 * casts it to ContentModel and marks it selected when its no matches one in
 * physicalParcelInputsFlow. Both paths pass a remembered ContentSelectHandler of the same mode.
 */
package app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.consignee.PickupViewModel
import veldetra.app.domain.model.util.content.ContentModel

class ContentItemLambda(
    private val items: List<*>,
    private val viewModel: PickupViewModel,
    private val mode: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        when (mode) {
            0 -> {
                val name = items[index] as String
                val callback = remember(viewModel) { ContentSelectHandler(viewModel, 0) }
                showBarcodeItem(name, callback, currentComposer, 0)
                Spacer(Modifier.height(4.dp))
            }
            else -> {
                val item = items[index] as ContentModel
                val callback = remember(viewModel) { ContentSelectHandler(viewModel, 1) }
                val mappedList = ArrayList<String>()
                for (selectedItem in viewModel.physicalParcelInputsFlow) {
                    mappedList.add(selectedItem.no)
                }
                // Matching uses no, not object equality.
                val selected = mappedList.contains(item.no)
                showContentItem(item, callback, selected, currentComposer, 0)
            }
        }
    }
}
