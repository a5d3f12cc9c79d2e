/*
 * Event describing a snackbar message, type, and optional action label and handler.
 */
package app.manifest.flow

import app.snackbar.SnackBarType

data class ShowSnackBarMessage(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : ManifestLayer()
