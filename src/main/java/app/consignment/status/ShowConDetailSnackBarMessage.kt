/*
 * A ConsignmentBaseState with snack bar text, type, and an optional action label and callback.
 */
package app.consignment.status

import app.snackbar.SnackBarType

data class ShowConDetailSnackBarMessage(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?,
) : ConsignmentBaseState()
