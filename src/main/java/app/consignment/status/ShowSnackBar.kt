/*
 * A ConsignmentBaseEvent for snack bars; the defaults give an error style with no action.
 */
package app.consignment.status

import app.snackbar.SnackBarType

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType = SnackBarType.Error,
    val actionLabel: String? = null,
    val onActionClick: (() -> Unit)? = null,
) : ConsignmentBaseEvent()
