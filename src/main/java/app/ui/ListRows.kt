/*
 * Holds a thousands-grouping helper for number strings and the composable row that draws one
 * MessageModel, with a coloured side strip beside its title, sender and date. formatNumber groups
 * from the right by reversing, chunking by three and reversing back, so "12" stays "12" and an
 * empty string stays empty.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.TextStyles
import app.ui.components.AppText
import veldetra.app.domain.model.profile.messages.MessageModel

/** Digits grouped by thousands: "1800000" shows as "1,800,000". */
fun formatNumber(number: String): String = number.reversed().chunked(3).joinToString(",").reversed()

/** A message of the messages list: its colour strip, title, sender and date. */
@Composable
fun MessageRow(model: MessageModel) {
    // The background comes after the padding in the modifier chain, so the 6dp vertical gap
    // between rows stays outside the rounded box.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp).background(AppColors.neutralBackground, RoundedCornerShape(6.dp))) {
        // The colour string gets an FF alpha prefix before being parsed as hex, so "43A047"
        // becomes 0xFF43A047, fully opaque. A string that is not hex makes toLong throw during
        // composition.
        Spacer(Modifier.width(4.dp).height(64.dp).background(Color(("FF" + model.color).toLong(16)), RoundedCornerShape(6.dp)))
        Column(Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            AppText(text = model.title, style = TextStyles.titleStyle.copy(color = AppColors.text, fontSize = 14.sp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                AppText(text = model.from, style = TextStyles.bodyStyle.copy(color = AppColors.secondaryText, fontSize = 12.sp))
                AppText(text = model.date, style = TextStyles.bodyStyle.copy(color = AppColors.secondaryText, fontSize = 12.sp))
            }
        }
    }
}

