package app.support.model

import app.snackbar.SnackBarType
import app.state.SupportEffect

/** A snackbar with the send's outcome. */
data class ShowSnackBarEvent(val message: String, val snackBarType: SnackBarType) : SupportEffect
