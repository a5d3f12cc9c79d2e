/*
 * Carries a snackbar's message, type, action label and the callback run when its action is
 * clicked.
 */
package app.reports

import app.snackbar.SnackBarType
import app.ui.base.ViewModelEffect as ViewEffect

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String,
    val onActionClick: ActionCallback
) : ViewEffect
