/*
 * Shows one item string as centred text above a thin divider, so a column of these rows reads as a
 * ruled list. It holds no state and displays the string exactly as given.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppText
import app.theme.ColorConstants
import app.theme.TextStyles

@Composable
fun ConItemRow(
    conItem: String,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 2dp bottom padding keeps the text off the divider, and the base body style is copied
        // so only the colour and 15sp size change.
        AppText(
            modifier = Modifier.padding(bottom = 2.dp),
            text = conItem,
            style = TextStyles.bodyStyle.copy(
                color = ColorConstants.itemTextColor,
                fontSize = 15.sp
            ),
            textAlign = TextAlign.Center,
        )
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            thickness = 0.5.dp,
            color = ColorConstants.borderColor
        )
    }
}
