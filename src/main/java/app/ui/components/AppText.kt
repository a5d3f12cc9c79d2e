/*
 * A thin wrapper over Material 3 Text that fixes the app's defaults, so call sites pass only the
 * text and whatever they override, such as colour or a line limit.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles

/** The app's text: body style unless the caller gives one, start-aligned, unlimited lines by default. */
@Composable
@JvmName("AppText")
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = TextStyles.bodyStyle,
    textAlign: TextAlign = TextAlign.Start,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, style = style, textAlign = textAlign, maxLines = maxLines)
}
