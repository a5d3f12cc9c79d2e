/*
 * Asks for a snackbar with a message and type, and may add an action label and click callback;
 * both may be null.
 */
package app.ui.state

import app.snackbar.SnackBarType

data class ShowSnackBarEvent(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : SelectionBasis() {
    override fun toString(): String {
        return "ShowSnackBar(message=$message, snackBarType=$snackBarType, actionLabel=$actionLabel, onActionClick=$onActionClick)"
    }
}
