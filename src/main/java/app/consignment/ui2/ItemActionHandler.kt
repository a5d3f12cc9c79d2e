/*
 * Turns a card action into a view-model event: the kind fixed at construction picks which event is
 * sent, with the stored context and the tapped consignment.
 */
package app.consignment.ui2

import android.content.Context
import app.consignments.map.ConsignmentsMapViewModel
import app.consignments.presentation.OnOrderLocationClick
import app.consignments.presentation.OnOrderMobileClick
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

class ItemActionHandler(
    private val eventChannel: ConsignmentsMapViewModel,
    private val context: Context,
    private val kind: Int,
) : (ConModel) -> Unit {
    override fun invoke(model: ConModel) {
        // Only 0 sends the phone event; every other value sends the location event.
        when (kind) {
            0 -> eventChannel.sendEvent(OnOrderMobileClick(context, model))
            else -> eventChannel.sendEvent(OnOrderLocationClick(context, model))
        }
    }
}
