package app.consignments.presentation

import app.snackbar.SnackBarType

/**
 * Side effect displaying snack bar message.
 */
data class ShowSnackBarMessage(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : Effect()
