/*
 * Draws the user-name label as tappable text in the theme's primary colour, and a tap calls
 * onClick. The clickable modifier comes before the padding, so the 8 dp of padding is inside the
 * tap area and makes it larger.
 */
package app.login.phone

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The phone screen's link to the user-name log-in: the user-name label, clickable. */
@Composable
fun ClickOverlay(onClick: () -> Unit, modifier: Modifier = Modifier) {
    AppText(
        modifier = modifier.clickable(onClick = onClick).padding(8.dp),
        text = stringResource(R.string.userName),
        style = TextStyles.bodyStyle.copy(color = MaterialTheme.colorScheme.primary),
    )
}
