/*
 * An action carrying a snackbar message and type, plus an optional label and click callback.
 */
package app.passwordchange

import app.effects.PasswordChangeAction
import app.snackbar.SnackBarType

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : PasswordChangeAction
