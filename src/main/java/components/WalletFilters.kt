/*
 * Draws the wallet's two filter controls. The first is a bordered, clickable row showing the
 * chosen date interval and year. The second is a row of equal-width tabs, one per LocationFilter
 * value, that reports the tapped value. Both composables are stateless: the caller owns the
 * selection and the interval text and recomposes them with new values.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.DrawableIcon
import app.state2.LocationFilter
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.driver.sapost.R

/** The wallet's date range: its days and year; a tap opens the range sheet. */
@Composable
fun IntervalSelector(year: String, interval: String, onClick: () -> Unit) {
    // One shape is shared so every corner of the border has the same 4 dp radius.
    val shape = RoundedCornerShape(4.dp)
    // Modifier order sets the hit area. The 8 dp top padding sits outside both border and click
    // area, while the 16 by 10 dp inner padding sits inside them. So a tap anywhere in the
    // bordered box opens the range sheet.
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp).border(1.dp, ColorPalette.outline, shape)
            .clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawableIcon(R.drawable.calendar_ic, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(9.dp))
        // weight(1f) gives the interval text all the width that the icon, spacer and year leave,
        // which pushes the year to the row's end.
        AppText(Modifier.weight(1f), interval, TextStyles.bodyStyle.copy(fontSize = 14.sp))
        AppText(text = year, style = TextStyles.bodyStyle.copy(color = ColorPalette.outline, fontSize = 14.sp))
    }
}

/** One tab a transaction type ([LocationFilter]); the selected one is filled with the primary colour. */
@Composable
fun TransactionTypeTabs(selected: LocationFilter, onSelect: (LocationFilter) -> Unit) {
    // Each tab has weight 1f, so n tabs split the width left after 8 × (n - 1) dp of gaps. For
    // example, three tabs in a 300 dp row get (300 - 16) / 3 ≈ 94.7 dp each.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (type in LocationFilter.values()) {
            val isSelected = type == selected
            // The background comes before padding, so the fill and its rounded corners cover the
            // whole tab, including the vertical padding.
            Box(
                modifier = Modifier.weight(1f).background(if (isSelected) MaterialTheme.colorScheme.primary else Color.White, RoundedCornerShape(8.dp))
                    .clickable { onSelect(type) }.padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The text colour flips with the fill: white on primary when selected, and the
                // outline colour on white otherwise.
                AppText(text = stringResource(type.title), style = TextStyles.bodyStyle.copy(color = if (isSelected) Color.White else ColorPalette.outline, fontSize = 14.sp))
            }
        }
    }
}
