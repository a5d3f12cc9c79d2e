/*
 * Draws a summary card for the reports state: a panel with the total count and a caption, an
 * illustration over it, and a bottom row with one tile per report status. Each tile shows the
 * status icon, its count in the status color and the status's localized name below. When
 * showCalendar is set, the card keeps its fixed height but is drawn fully transparent, and its
 * content is not composed.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import veldetra.driver.sapost.R
import reports.ReportStatus
import app.reports.ReportsState
import app.theme.TextStyles.bodyStyle as baseTextStyle
import app.theme.cardBackground
import app.theme.panelBackground
import app.theme.totalTextColor
import app.ui.components.AppText as styledText
import app.calendar.DrawableIcon as drawableIcon

/**
 * Lays out one status tile: a 66dp white square with the icon pinned top-left and the label
 * bottom-right, then the status name in 12sp white text with a 4dp gap above and below.
 */
@Composable
fun statusRow(
    status: ReportStatus,
    label: String,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Box(
            Modifier
                .size(66.dp)
                .background(Color.White, RoundedCornerShape(4.dp))
        ) {
            drawableIcon(
                status.iconRes,
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = 8.dp)
            )
            styledText(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 13.dp, bottom = 5.dp),
                label,
                baseTextStyle.copy(color = status.color, fontSize = 18.sp)
            )
        }
        Spacer(Modifier.height(4.dp))
        styledText(
            Modifier,
            stringResource(status.labelRes),
            baseTextStyle.copy(color = Color.White, fontSize = 12.sp)
        )
        Spacer(Modifier.height(4.dp))
    }


}

/**
 * The card keeps its 218dp height while hidden, so content around it does not move when
 * showCalendar toggles.
 */
@Composable
fun summaryCard(uiState: State<ReportsState>) {
    val showCalendar = uiState.value.showCalendar

    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .height(218.dp)
            .background(cardBackground, RoundedCornerShape(5.dp))
            .composed { if (showCalendar) Modifier.alpha(0f) else Modifier }
    ) {
        // While hidden no children are composed, so only the transparent outer box remains.
        if (!showCalendar) {
            // Padding placed before the background acts as a margin: the 80dp panel starts 24dp
            // below the card top and sits 9dp in from each side.
            Box(
                Modifier
                    .padding(start = 9.dp, top = 24.dp, end = 9.dp)
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(panelBackground, RoundedCornerShape(4.dp))
            ) {
                // The first padding offsets the total pill from the panel's top-end corner; the
                // second padding comes after the background and pads the text inside the white
                // pill.
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 127.dp)
                        .background(Color.White, RoundedCornerShape(12.dp))
                        .padding(horizontal = 6.dp),
                    contentAlignment = Alignment.Center
                ) {
                    styledText(
                        Modifier,
                        uiState.value.reports.total,
                        baseTextStyle.copy(color = totalTextColor, fontSize = 20.sp)
                    )
                }
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 55.dp, bottom = 10.dp)
                        .background(Color.White, RoundedCornerShape(12.dp))
                ) {
                    styledText(
                        Modifier.padding(horizontal = 8.dp),
                        stringResource(R.string.yourConsignmentQuantity),
                        baseTextStyle.copy(fontSize = 12.sp)
                    )
                }
            }
            // Declared after the panel, so it draws on top of it; at top 5dp with a height of
            // 110dp it reaches past the panel, which spans 24dp to 104dp.
            drawableIcon(
                R.drawable.online_shopping,
                Modifier
                    .padding(start = 72.dp, top = 5.dp)
                    .size(150.dp, 110.dp)
            )
            Row(
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // The when has no else, so it must cover every ReportStatus; adding a constant
                // stops compilation here until a branch maps it to a count. Tiles appear in enum
                // declaration order.
                ReportStatus.values().forEach { status ->
                    val label = when (status) {
                        ReportStatus.ONTIME -> uiState.value.reports.onTime
                        ReportStatus.RETURNED -> uiState.value.reports.returned
                        ReportStatus.DELAY -> uiState.value.reports.delay
                        ReportStatus.CANCELLED -> uiState.value.reports.cancelled
                    }
                    statusRow(
                        status = status,
                        label = label,
                    )

                }
            }
        }
    }
}
