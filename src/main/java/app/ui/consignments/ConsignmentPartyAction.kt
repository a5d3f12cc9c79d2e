/*
 * Turns a tap on a consignment party into a single view-model event. Because it is a no-argument
 * function, an instance can be passed straight in as a click handler. Nothing is cached: each
 * invoke reads the consignment afresh.
 */
package app.ui.consignments

import app.consignment.actions.ConsignmentViewModel as ConsignmentsListViewModel
import app.consignment.ui3.PartyRole as ConsignmentParty
import app.consignment.actions.OnLocationIconClick
import app.consignment.actions.OnPhoneIconClick
import veldetra.app.domain.model.home.consignments.consignmentsList.ConModel

/**
 * Click action for a consignment party: mode 0 opens the party's location,
 * any other mode calls the party's mobile number.
 */
class ConsignmentPartyAction(
    val party: ConsignmentParty,
    val consignment: ConModel,
    val viewModel: ConsignmentsListViewModel,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Every role other than SENDER, not only RECEIVER, reads the receiver's data. The
                // phone branch below follows the same rule.
                val geo = if (party == ConsignmentParty.SENDER) consignment.sender.geo else consignment.receiver.geo
                viewModel.sendEvent(OnLocationIconClick(geo))
            }
            else -> {
                val mobile = if (party == ConsignmentParty.SENDER) consignment.sender.mobile else consignment.receiver.mobile
                viewModel.sendEvent(OnPhoneIconClick(mobile))
            }
        }
    }
}
