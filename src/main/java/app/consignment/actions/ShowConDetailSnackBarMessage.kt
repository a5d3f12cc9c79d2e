/*
 * An event that carries a snack bar message and its type to the signature dialog.
 */
package app.consignment.actions

import app.snackbar.SnackBarType

internal data class ShowConDetailSnackBarMessage(val message: String, val snackBarType: SnackBarType) : SignatureDialogEvent()
