/*
 * Renders one wallet transaction as a fixed-height card. The raw date string becomes weekday, day,
 * month and year in Persian digits when it parses, the time part is added after a bar, and the
 * status string is mapped to a TransactionStatus. All of these then go to the card's content
 * lambda.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.currentComposer
import app.consignment.ui.HomeComposeLambda
import calendar.PersianCalendar as CalendarMath
import calendar.PersianMonth as CalendarMonth
import calendar.toPersianDigits
import calendar.weekdayNames
import app.theme.AppColors
import app.ui.wallet.TransactionStatus
import veldetra.app.domain.model.profile.wallet.transactions.TransactionModel

@Composable
fun TransactionItem(
    model: TransactionModel,
    modifier: Modifier,
) {
    // Turns "year/month/day" into "weekday day month year" when every part is understood
    var date = model.date
    // Only the text before the first space and any 'T' is split, so "1402/05/12 14:30" gives
    // [1402, 05, 12]. Anything but three numeric parts with a known month number leaves date as
    // the raw string.
    val parts = date.substringBefore(' ').substringBefore('T').split("/")
    if (parts.size == 3) {
        val year = parts[0].toIntOrNull()
        if (year != null) {
            val monthNumber = parts[1].toIntOrNull()
            if (monthNumber != null) {
                val day = parts[2].toIntOrNull()
                if (day != null) {
                    val month = CalendarMonth.values().firstOrNull { it.number == monthNumber }
                    if (month != null) {
                        val weekday = weekdayNames[CalendarMath.dayOfWeek(year, monthNumber, day)]
                        date = "$weekday ${toPersianDigits(day)} ${month.title} ${toPersianDigits(year)}"
                    }
                }
            }
        }
    }

    // The time part follows either a space or a 'T'
    val dateTime = model.date
    var time = ""
    // With an empty default, substringAfter yields "" when there is no space, so
    // "1402/05/12T09:15" falls through to the second check and gives time "09:15".
    val afterSpace = dateTime.substringAfter(' ', "")
    if (afterSpace.contains(":")) {
        time = afterSpace.trim()
    } else {
        val afterT = dateTime.substringAfter('T', "")
        if (afterT.contains(":")) {
            time = afterT.trim()
        }
    }
    if (!time.isBlank()) {
        date = "$date | $time"
    }

    val status = model.status
    // An unmatched status falls back to TransactionStatus.DEFAULT rather than failing.
    val transactionStatus = TransactionStatus.entries.firstOrNull { it.value == status }
        ?: TransactionStatus.DEFAULT

    val brush = Brush.horizontalGradient(listOf(AppColors.accent, MaterialTheme.colorScheme.primary))
    Card(
        modifier = modifier.fillMaxWidth().height(90.dp).padding(vertical = 4.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F7F7)),
    ) {
        // The content lambda is built from the gradient, model, formatted date and status, then
        // invoked with the card's scope and the current composer.
        HomeComposeLambda(brush, model, date, transactionStatus, 1)(this, currentComposer, 0)
    }
}
