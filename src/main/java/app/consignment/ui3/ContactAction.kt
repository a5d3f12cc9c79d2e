/*
 * A click handler that sends a location or phone event for one party of a consignment to the view
 * model.
 */
package app.consignment.ui3

import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel
import app.consignment.search.ConsListViewModel
import app.consignment.search.OnLocationIconClick
import app.consignment.search.OnPhoneIconClick

internal class ContactAction(
    val kind: Int,
    val role: PartyRole,
    val model: ConModel,
    val viewModel: ConsListViewModel
) : (() -> Unit) {
    override fun invoke() {
        when (kind) {
            // Only kind 0 maps to location, and every other kind sends the phone event. Any role
            // other than SENDER reads the receiver's data.
            0 -> viewModel.sendEvent(OnLocationIconClick(if (role == PartyRole.SENDER) model.sender.geo else model.receiver.geo))
            else -> viewModel.sendEvent(OnPhoneIconClick(if (role == PartyRole.SENDER) model.sender.mobile else model.receiver.mobile))
        }
    }
}
