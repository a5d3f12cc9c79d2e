/*
 * Snack bar view state: a message, a type and an optional labelled action.
 */
package app.actions

import app.snackbar.SnackBarType

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : AbstractViewState()
