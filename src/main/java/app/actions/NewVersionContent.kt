/*
 * Draws the new-version prompt as a white card holding a shuttle icon, a title, a message and a
 * full-width button, stacked top to bottom and centred horizontally. The button sends
 * OpenStoreEvent to the given SplashViewModel, whose handleEvent opens the store link kept from
 * the version check. No state is held here, and all text comes from string resources.
 */
package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose2.ActionButton
import app.ui.components.AppText
import app.calendar.DrawableIcon
import app.theme.TextStyles
import veldetra.driver.sapost.R

@Composable
fun NewVersionContent(viewModel: SplashViewModel) {
    // RoundedCornerShape given an Int takes a percentage, so the corners are rounded by 4 percent
    // of the card's shorter side.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 25.dp),
        shape = RoundedCornerShape(4),
        color = Color.White
    ) {
        // The card pads 25dp and this Column pads another 25dp, so content starts 50dp in from
        // each side of the width the card is given.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 25.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(15.dp))
            DrawableIcon(
                R.drawable.ic_shuttle,
                Modifier.size(64.dp),
                MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.height(19.dp))
            // align(Alignment.Start) overrides the Column's centring for the title alone.
            AppText(
                modifier = Modifier.align(Alignment.Start),
                text = stringResource(id = R.string.newAppVersionTitle),
                style = TextStyles.titleStyle.copy(
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 13.sp
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            AppText(
                text = stringResource(id = R.string.newAppVersionMessage),
                style = TextStyles.bodyStyle.copy(fontSize = 13.sp),
                textAlign = TextAlign.Start
            )
            Spacer(modifier = Modifier.height(16.dp))

            // The button only sends an event; the link is opened in the view model, so it must
            // already have been stored there by the version check.
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                onClick = {
                    viewModel.sendEvent(OpenStoreEvent)
                },
                text = stringResource(id = R.string.newAppVersionButton)
            )
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
