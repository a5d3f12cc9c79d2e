/*
 * Maps an integer index to a zero-argument callback tied to one ConsignmentViewModel. Indexes 0 to
 * 7 build a ShowSnackBar whose text is looked up through the view model's context at call time.
 * Index 8 and every other index send an event through the view model and return Unit instead.
 */
package app.consignment.actions

import app.snackbar.SnackBarType
import veldetra.driver.sapost.R

class StatusMessageProvider(val viewModel: ConsignmentViewModel, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Indexes 0 and 1 build the same group-delivery error, 4 and 5 the same not-found
            // error, and 6 and 7 the same success snackbar.
            0 -> ShowSnackBar(viewModel.context.getString(R.string.groupDeliveryError), SnackBarType.Error)

            1 -> ShowSnackBar(viewModel.context.getString(R.string.groupDeliveryError), SnackBarType.Error)

            2 -> ShowSnackBar(viewModel.context.getString(R.string.multiple_con), SnackBarType.Error)

            3 -> ShowSnackBar(viewModel.context.getString(R.string.notRunSheet), SnackBarType.Error)

            4 -> ShowSnackBar(viewModel.context.getString(R.string.con_not_found), SnackBarType.Error)

            5 -> ShowSnackBar(viewModel.context.getString(R.string.con_not_found), SnackBarType.Error)

            6 -> ShowSnackBar(viewModel.context.getString(R.string.groupDeliverySuccess), SnackBarType.Success)

            7 -> ShowSnackBar(viewModel.context.getString(R.string.groupDeliverySuccess), SnackBarType.Success)

            8 -> {
                // Side effect only: the event goes out through sendEvent and the caller receives
                // Unit.
                viewModel.sendEvent(TruthIntegrity)
                Unit
            }

            else -> {
                viewModel.sendEvent(CellInfoComparator)
                Unit
            }
        }
    }
}
