package app.consignment.actions

import app.snackbar.SnackBarType
import veldetra.driver.sapost.R

/**
 * Each index picks one fixed result. The return type is Any because indexes 8 and above send an
 * event and yield Unit instead of a message.
 */
class StatusMessageProvider(val viewModel: ConsignmentViewModel, val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Indexes 0 and 1 give the same error message, as do 4 and 5, and 6 and 7 give the
            // same success message.
            0 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.groupDeliveryError),
                type = SnackBarType.Error
            )

            1 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.groupDeliveryError),
                type = SnackBarType.Error
            )

            2 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.multiple_con),
                type = SnackBarType.Error
            )

            3 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.notRunSheet),
                type = SnackBarType.Error
            )

            4 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.con_not_found),
                type = SnackBarType.Error
            )

            5 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.con_not_found),
                type = SnackBarType.Error
            )

            6 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.groupDeliverySuccess),
                type = SnackBarType.Success
            )

            7 -> BarcodeMessageModel(
                message = viewModel.context.getString(R.string.groupDeliverySuccess),
                type = SnackBarType.Success
            )

            8 -> {
                viewModel.sendEvent(TruthIntegrity)
                Unit
            }

            else -> {
                // Every index outside 0 to 8, negatives included, lands here.
                viewModel.sendEvent(CellInfoComparator)
                Unit
            }
        }
    }
}
