/*
 * Snackbar effect with text, type, and an optional action label and its handler.
 */
package auth.verifyotp

import app.snackbar.SnackBarType

data class ShowVerifyOtpSnackBarMessage(
    val message: String,
    val snackBarType: SnackBarType,
    val actionLabel: String?,
    val onActionClick: (() -> Unit)?
) : VerifyOtpEffect()
