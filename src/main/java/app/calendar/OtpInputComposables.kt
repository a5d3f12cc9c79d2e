/*
 * Shows a one-time code in boxes through OtpBoxesContent, with fixed colours for the idle, error,
 * selected and filled states. otpLength only sizes the blank placeholder, for example four spaces
 * for an empty code. A non-empty otp passes through at its own length.
 */
package app.calendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import app.coroutines.ThemeColors
import app.ui.compose2.OtpBoxesContent

@Composable
fun otpInput(
    otp: String,
    onValueChange: (String) -> Unit,
    onDone: (String) -> Unit,
    otpLength: Int = 4
) {
    // An empty code is shown as blank boxes
    val filledOtp = if (otp.isEmpty()) StringBuilder(" ".repeat(otpLength)) else StringBuilder(otp)
    val idleContent = Color.LightGray
    val errorContent = Color.Red
    val selectedContent = MaterialTheme.colorScheme.onSurface
    val filledContent = ThemeColors.LightBackground
    val hiddenSelectionColor = MaterialTheme.colorScheme.onSurfaceVariant
    // Left-to-right is forced so the first character stays in the leftmost box under right-to-left
    // locales.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        OtpBoxesContent(
            otp = filledOtp,
            idleContent = idleContent,
            errorContent = errorContent,
            selectedContent = selectedContent,
            filledContent = filledContent,
            hiddenSelectionColor = hiddenSelectionColor,
            onValueChange = onValueChange,
            onDone = onDone
        )
    }
}
