/*
 * Shows a centred error screen with an icon, a message and a retry button that calls back into the
 * caller. The caller chooses the icon through a drawable resource id and the message text. The
 * caller's modifier sizes only the icon, never the column. The column fills the whole available
 * space, so the screen is meant to take over its parent when the error is shown.
 */
package app.calendar

import app.ui.components.AppText
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import veldetra.driver.sapost.R
import app.ui.compose2.ActionButton

@Composable
fun ShowConnectionError(
    onRetry: () -> Unit,
    text: String, iconRes: Int,
    modifier: Modifier = Modifier.size(100.dp)
) {
    // The column ignores the modifier parameter and always fills its parent with 24dp padding,
    // centring the content both ways.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The modifier parameter applies only to the image, so the default makes the icon 100dp
        // square.
        Image(
            painter = painterResource(iconRes),
            contentDescription = "Internet connection error",
            modifier = modifier
        )

        // These two spacers stack into a 40dp gap between the icon and the text.
        Spacer(
            Modifier.height(32.dp)
        )
        Spacer(
            Modifier.height(8.dp)
        )
        AppText(text = text, textAlign = TextAlign.Center)
        Spacer(
            Modifier.height(30.dp)
        )
        // The retry tap goes straight to onRetry, and the button label comes from the retry string
        // resource.
        ActionButton(
            Modifier,
            Color.Black,
            onRetry,
            stringResource(R.string.retry),
            Color.White,
        )

    }

}
