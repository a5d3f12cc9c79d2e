package app.consignments.presentation

import actions.ActionClickHandler
import app.snackbar.SnackBarType

/**
 * Side effect displaying snack bar message.
 */
data class ShowSnackBarMessage(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: ActionClickHandler?
) : Effect()
