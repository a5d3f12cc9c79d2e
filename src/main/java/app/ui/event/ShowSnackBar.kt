/*
 * UI event for a snackbar message, styled as an error by default, with an optional action label
 * and callback.
 */
package app.ui.event

import app.snackbar.SnackBarType
import app.ui.base.UiEvent

data class ShowSnackBar(
    val message: String,
    val snackBarType: SnackBarType = SnackBarType.Error,
    val actionLabel: String? = null,
    val onActionClick: (() -> Unit)? = null
) : UiEvent()
