/*
 * Pairs each snackbar kind with a background colour, a content colour and a drawable id, so
 * callers choose by kind instead of passing colours.
 */
package app.snackbar

import androidx.compose.ui.graphics.Color
import veldetra.driver.sapost.R

/** Kind of snackbar: the colours and icon SnackBarContent draws it with. */
enum class SnackBarType(val backgroundColor: Color, val contentColor: Color, val iconResId: Int) {
    Error(Color(0xFFFFEBEE), Color(0xFFC62828), R.drawable.retry_error_ic),
    Success(Color(0xFFE8F5E9), Color(0xFF2E7D32), R.drawable.ok_otp_ic),
}
