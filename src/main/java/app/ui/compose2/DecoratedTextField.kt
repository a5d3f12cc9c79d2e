package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.components.AppText

/**
 * Decoration that receives the inner text field. It lays out a row spaced by 8: an optional
 * leading icon, a weighted area where the placeholder and the field share space, and an optional
 * trailing icon.
 */
@Composable
fun DecoratedTextField(
    modifier: Modifier,
    leadingIcon: (@Composable () -> Unit)?,
    alignment: Int,
    trailingIcon: (@Composable () -> Unit)?,
    text: String,
    isFocused: MutableState<Boolean>,
    textColor: Color,
    placeholderText: String,
    innerTextField: @Composable () -> Unit,
) {
    // One fill modifier is reused for the row, the placeholder text and the field's box.
    Row(
        modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIcon != null) leadingIcon()
        // Only 5 and 6 pick start and end; 3 and every other value centre the field.
        val contentAlignment: Alignment = when (alignment) {
            5 -> Alignment.CenterStart
            6 -> Alignment.CenterEnd
            3 -> Alignment.Center
            else -> Alignment.Center
        }
        // Weight 1 with fill takes all row width left after the icons and the spacing.
        // The placeholder box always centres its content, whatever alignment is.
        Box(Modifier.weight(1f, true), contentAlignment = Alignment.Center) {
            // Placeholder is shown only while the field is empty and not focused
            if (text.length == 0 && !isFocused.value) {
                AppText(Modifier.fillMaxSize(), placeholderText, TextStyles.bodyStyle.copy(color = textColor), TextAlign.Center)
            }
            // Opened inside the weighted box, so the field sits layered over the placeholder;
            // alignment applies only here.
            Box(Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
                innerTextField()
            }
        }
        if (trailingIcon != null) trailingIcon()
    }
}
