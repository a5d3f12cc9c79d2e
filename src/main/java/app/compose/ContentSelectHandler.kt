/*
 * Handles row taps with the same mode as the row. Mode 0 expects a String and removes it from
 * physicalParcelInputHistory. Any other mode expects a ContentModel and adds or removes it in
 * selectedContents, so a second tap undoes the first. An argument of the wrong type makes the cast
 * throw.
 */
package app.compose

import android.util.Log
import app.consignee.PickupViewModel
import veldetra.app.domain.model.util.content.ContentModel

class ContentSelectHandler(
    private val viewModel: PickupViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(params: Any?) {
        when (mode) {
            0 -> {
                val name = params as String
                viewModel.physicalParcelInputHistory.remove(name)
            }
            else -> {
                val item = params as ContentModel
                // Toggles the item's selection
                if (viewModel.selectedContents.contains(item)) {
                    viewModel.selectedContents.remove(item)
                } else {
                    viewModel.selectedContents.add(item)
                }
                Log.d("contentTest", "item added : ${viewModel.physicalParcelInputsFlow}")
            }
        }
    }
}
