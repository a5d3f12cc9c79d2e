/*
 * Decides which status action a consignment detail screen offers and wires up its two buttons. The
 * consignment's numeric state picks a sheet, and the sheet plus the status code then pick a
 * ConActionKind. That kind, the loading flag of the static update state and two click handlers go
 * to OtpBar. Each handler sends an UpdateStaticStatusState event to the view model.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.consignment.sheet.ConActionKind
import app.consignment.sheet.ConStatusSheet
import app.consignment.status.ConsignmentDetailViewModel
import app.consignment.status.UpdateStaticStatusState

object ConsignmentActionsSection {

    @Composable
    fun renderActions(viewModel: ConsignmentDetailViewModel) {
        val state = viewModel.state
        val con = state.value.con
        val statusUpdateState = state.value.staticUpdateStatusState
        // States other than 1 to 4, such as 0 or 5, fall back to PickupSheet.
        val sheet = when (con.state) {
            1 -> ConStatusSheet.PickupSheet
            2 -> ConStatusSheet.Runsheet
            3 -> ConStatusSheet.ReturnSheet
            4 -> ConStatusSheet.NsdSheet
            else -> ConStatusSheet.PickupSheet
        }
        // A negative consignment never offers an action, whatever its sheet.
        val actionType = if (con.negative) {
            ConActionKind.UnavailableToSubmitStatus
        } else {
            when (sheet) {
                // On the pickup sheet, "PU" and "PDR" offer nothing and "PD" offers OriginArrival;
                // any other status, even an empty one, offers Pickup.
                ConStatusSheet.PickupSheet -> if (con.status == "PU" || con.status == "PDR") {
                    ConActionKind.UnavailableToSubmitStatus
                } else if (con.status == "PD") {
                    ConActionKind.OriginArrival
                } else {
                    ConActionKind.Pickup
                }
                // On the runsheet only "OD" gives DestinationArrival; every other status gives
                // Delivery.
                ConStatusSheet.Runsheet -> if (con.status == "OD") {
                    ConActionKind.DestinationArrival
                } else {
                    ConActionKind.Delivery
                }
                // On the return sheet only "ARR" allows an action.
                ConStatusSheet.ReturnSheet -> if (con.status == "ARR") {
                    ConActionKind.ReturnOrigin
                } else {
                    ConActionKind.UnavailableToSubmitStatus
                }
                ConStatusSheet.NsdSheet -> ConActionKind.UnavailableToSubmitStatus
            }
        }

        val isLoading = statusUpdateState.isLoading
        // The first button sends the kind's status, the second its negative one (OtpBar shows a
        // button only where the kind has that status).
        val primaryClick = { viewModel.sendEvent(UpdateStaticStatusState(actionType.status)) }
        val secondaryClick = { viewModel.sendEvent(UpdateStaticStatusState(actionType.negative)) }

        OtpBar(
            type = actionType,
            primaryClick = primaryClick,
            secondaryClick = secondaryClick,
            isLoading = isLoading
        )
    }

}
