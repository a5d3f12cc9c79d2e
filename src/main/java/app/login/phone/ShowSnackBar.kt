/*
 * A side effect asking the screen to show a message in a given snackbar style.
 */
package app.login.phone

import app.snackbar.SnackBarType

data class ShowSnackBar(val message: String, val snackBarType: SnackBarType) : ViewModelSideEffect()
