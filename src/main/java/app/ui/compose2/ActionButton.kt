/*
 * Two ActionButton overloads, told apart by their parameters: a filled text button and an
 * icon-only button. The filled button keeps enabled and isLoading apart. With enabled false, the
 * button is disabled and drawn in the faded colours. With isLoading true, it keeps its normal
 * colours, swaps its label for a spinner and drops clicks.
 */
package app.ui.compose2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextStyles

/**
 * The app's filled button: [text] in [textColor] on [color]; while [isLoading] it shows a progress
 * circle instead of the text and takes no clicks.
 */
@Composable
@JvmName("ActionButton")
fun ActionButton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    onClick: () -> Unit,
    text: String,
    textColor: Color = Color.White,
    isLoading: Boolean = false,
    height: Dp = 48.dp,
    fontSize: TextUnit = 14.sp,
    border: BorderStroke? = null,
    enabled: Boolean = true,
) {
    // Clicks during loading are dropped by this wrapper rather than by disabling the button, so
    // the spinner shows on the full-colour button.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.height(height),
        enabled = enabled,
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = color,
            contentColor = textColor,
            disabledContainerColor = color.copy(alpha = 0.5f),
            disabledContentColor = textColor.copy(alpha = 0.7f),
        ),
        border = border,
    ) {
        if (isLoading) {
            // The spinner takes the text colour so it stays visible on [color]. At 20.dp it fits
            // within the default 48.dp height.
            CircularProgressIndicator(Modifier.size(20.dp), color = textColor, strokeWidth = 2.dp)
        } else {
            Text(text, style = TextStyles.titleStyle.copy(color = textColor, fontSize = fontSize))
        }
    }
}

/** A round icon button (call, location, details on the cards). */
@Composable
fun ActionButton(onClick: () -> Unit, icon: ImageVector, enabled: Boolean = true, modifier: Modifier = Modifier) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The tint is chosen here, so a disabled icon turns gray instead of taking the
        // IconButton's own disabled colour. The icon carries no content description.
        Icon(icon, contentDescription = null, tint = if (enabled) MaterialTheme.colorScheme.primary else Color.Gray)
    }
}
