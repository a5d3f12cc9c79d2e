/*
 * Side effect asking the login screen to show a snack bar.
 */
package app.login

import app.snackbar.SnackBarType

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?,
) : LoginSideEffect()
