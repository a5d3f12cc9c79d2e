/*
 * Home event requesting a snack bar, with an optional action label and click handler.
 */
package app.consignment.search

import app.snackbar.SnackBarType

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : HomeEvent()
