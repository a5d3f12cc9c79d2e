/*
 * Compose UI for a consignment report screen, driven by a ReportsViewModel. ReportScreen draws
 * ReportBody and starts a coroutine that hands the view model, navigation callback and snackbar
 * helper to collectEffects. ReportBody reads the view model's state and date range. When
 * showCalendar is set it hides the nav bar and shows the calendar; otherwise it shows the
 * unsettled section, the date selector, the summary card and the consignment summary. User actions
 * go back to the view model as events (Refresh, ToggleCalendar) or through selectDay and
 * selectDateRange.
 */
package app.report

import app.snackbar.SnackBarUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppText
import app.calendar.CalendarScreen
import app.calendar.DrawableIcon
import app.calendar.summaryCard
import app.calendar.VectorIcon
import app.date.PersianDate
import app.reports.Refresh
import app.reports.ReportsState
import app.reports.ReportsViewModel
import app.reports.ToggleCalendar
import app.theme.ColorPalette.outline as Outline
import app.theme.ColorPalette.onSurfaceVariant as DateText
import app.theme.ColorPalette.primaryContainer as SelectedBox
import app.theme.ColorPalette.background as Background
import app.theme.ColorPalette.primary as Highlight
import app.theme.TextStyles.bodyStyle as BaseBodyStyle
import app.theme.TextStyles.bodyStyle as BodyM
import veldetra.driver.sapost.R

/**
 * Shared by the day boxes and the date section so their borders and clip corners match.
 */
val BoxShape = RoundedCornerShape(4.dp)

@Composable
fun DateSection(selection: Pair<PersianDate, PersianDate>, onDateSectionClick: () -> Unit) {
    // The border is drawn before the clip, so the outline follows the rounded corners.
    // fillMaxHeight relies on the parent row's IntrinsicSize.Max height, which lets this section
    // match the height of the 45dp day boxes.
    Row(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
            .border(1.dp, Outline, BoxShape).clip(BoxShape)
            .padding(start = 16.dp)
            .clickable { onDateSectionClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        DrawableIcon(R.drawable.calendar_ic, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
        VerticalDivider(
            modifier = Modifier.padding(horizontal = 9.dp).width(1.dp).height(20.dp),
            thickness = 1.dp,
            color = Outline
        )
        val from = selection.first;
        val to = selection.second
        val shamsiStart = "${from.day} ${from.month.title}"
        // The single-day case depends on PersianDate equality. The same-month case compares only
        // month.number, so two dates with the same month number take the compact form. Example:
        // day 3 to day 10 of one month gives "3 تا 10" followed by that month's title. Day 28 of
        // one month to day 2 of the next gives both full day-and-month texts joined by تا.
        val shamsiEnd = "${to.day} ${to.month.title}"
        // A single day, a range inside one month, or a range across months
        val text = if (from == to) shamsiStart else if (from.month.number == to.month.number) "${from.day} تا ${to.day} ${from.month.title}" else "$shamsiStart تا $shamsiEnd"
        AppText(
            text = text,
            style = BaseBodyStyle.copy(color = DateText, fontSize = 14.sp)
        )
    }
}

@Composable
fun DateSelector(selectedDate: Pair<PersianDate, PersianDate>, onBoxClick: (DateSelectionType) -> Unit, onDateSectionClick: () -> Unit) {
    // IntrinsicSize.Max sizes the row to its tallest child, so DateSection's fillMaxHeight gets a
    // bounded height instead of the whole screen.
    Row(modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth().height(IntrinsicSize.Max)) {
        // Keyed on selectedDate, so the mapping to a ReportDay is rebuilt whenever a new pair
        // arrives. Both boxes read this one value instead of converting the pair twice.
        val selectedDay = remember(selectedDate) { derivedStateOf { selectedDate.toReportDay() } }
        // Each box highlights itself by comparing this shared day with its own type.day. A click
        // reports only the type and leaves the range change to the caller.
        DayBox(selectedDay.value, DateSelectionType.TODAY, onBoxClick)
        Spacer(Modifier.width(8.dp))
        DayBox(selectedDay.value, DateSelectionType.YESTERDAY, onBoxClick)
        Spacer(Modifier.width(8.dp))
        DateSection(selectedDate, onDateSectionClick)
    }
}

@Composable
fun DayBox(
    selectedDay: ReportDay,
    type: DateSelectionType,
    onBoxClick: (DateSelectionType) -> Unit,
) {
    Box(
        modifier = Modifier.size(45.dp)
            .border(1.dp, MaterialTheme.colorScheme.primary, BoxShape).clip(BoxShape)
            .background(color = if (selectedDay == type.day) SelectedBox else Color.White)
            .clickable { onBoxClick(type) },
        contentAlignment = Alignment.Center
    ) { AppText(text = stringResource(type.title), style = BaseBodyStyle.copy(color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)) }
}

@Composable
fun EmptyUnsettledMessage() {
    // Fixed 77dp height with horizontal padding, drawn on white between the unsettled row and the
    // scrolling report.
    Box(
        modifier = Modifier.height(77.dp).fillMaxWidth().padding(horizontal = 16.dp).background(Color.White),
        contentAlignment = Alignment.Center,
    ) {
        AppText(text = stringResource(R.string.emptyUnsettledConsTitle), style = BaseBodyStyle.copy(color = Outline, fontSize = 12.sp))
    }
}

@Composable
fun ReportScreen(reportVm: ReportsViewModel, onShowNavBarInSubComposable: (Boolean) -> Unit, snackBarUtil: SnackBarUtil? = null, onNavigationRequested: (String) -> Unit) {
    ReportBody(reportVm, onShowNavBarInSubComposable)
    // The constant key starts the effect once, when ReportScreen enters composition, and cancels
    // it when the screen leaves. Recompositions do not restart collection.
    LaunchedEffect("viewModel_SideEffect") {
        collectEffects(reportVm, onNavigationRequested, snackBarUtil)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ReportBody(reportVm: ReportsViewModel, onShowNavBarInSubComposable: (Boolean) -> Unit) {
    val selectedDateRange = reportVm.dateRange
    val uiState = reportVm.state
    val mutableState = remember { mutableStateOf(false) };
    // A pull gesture sends Refresh to the view model. Whether the spinner shows depends only on
    // the local flag passed as refreshing.
    val refreshState = rememberPullRefreshState(refreshing = mutableState.value, onRefresh = { reportVm.sendEvent(Refresh) })
    Box(modifier = Modifier.fillMaxSize().pullRefresh(refreshState)) {
        // Reading state.value here makes ReportBody recompose whenever the view model toggles the
        // calendar.
        if (uiState.value.showCalendar) {
            // Called during composition, so the nav bar callback runs on every recomposition of
            // this branch, not only when the branch changes.
            onShowNavBarInSubComposable(false)
            // Back only toggles the calendar. Submit passes the chosen interval to
            // selectDateRange, which takes the view model so it can update it.
            CalendarScreen(selectedInterval = selectedDateRange.value, onBackBtnClick = { reportVm.sendEvent(ToggleCalendar) }, onSubmitBtnClick = { selectDateRange(reportVm, it) })
        } else {
            onShowNavBarInSubComposable(true)
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxSize().background(Background)
            ) {
                Spacer(Modifier.height(16.dp))
                UnsettledSection(uiState)
                Spacer(Modifier.height(16.dp))
                EmptyUnsettledMessage()
                Spacer(Modifier.height(16.dp))
                // Only this inner column scrolls. The unsettled row and the empty message above it
                // stay fixed under the pull-refresh area.
                Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).background(Color.White)) {
                    Spacer(Modifier.height(10.dp))
                    // Day boxes go through selectDay, while the date text opens the calendar with
                    // the same ToggleCalendar event the calendar's back button uses.
                    DateSelector(selectedDateRange.value, onBoxClick = { selectDay(reportVm, it) }, onDateSectionClick = { reportVm.sendEvent(ToggleCalendar) })
                    Spacer(Modifier.height(15.dp))
                    summaryCard(uiState)
                    Spacer(Modifier.height(15.dp))
                    ConsignmentSummary()
                }
            }
            // Placed after the column inside the Box, so it draws on top at the top center. It
            // exists only in the report branch, never over the calendar.
            PullRefreshIndicator(mutableState.value, refreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
fun UnsettledCount(state: State<ReportsState>) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val countStyle = BodyM.copy(color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
        // The returned field is shown as-is as the count text, followed by the consignment label
        // and an arrow icon.
        AppText(text = state.value.reports.returned, style = countStyle)
        Spacer(Modifier.width(3.dp))
        AppText(text = stringResource(R.string.consignment), style = countStyle)
        Spacer(Modifier.width(8.dp))
        VectorIcon(Modifier.size(18.dp), Icons.AutoMirrored.Filled.KeyboardArrowLeft, MaterialTheme.colorScheme.primary)
    }
}

@Composable
fun UnsettledSection(state: State<ReportsState>) {
    // SpaceBetween pushes the title to one edge and the count group to the other.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        AppText(text = stringResource(R.string.unsettledConsTitle), style = BaseBodyStyle.copy(fontSize = 14.sp))
        UnsettledCount(state)
    }
}

@Composable
fun ConsignmentSummary() {
    Box(modifier = Modifier.fillMaxWidth().background(Background)) {
        Spacer(Modifier.height(13.dp))
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 22.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
        ) {
            AppText(
                text = stringResource(R.string.allConsignmentListTitle),
                style = BaseBodyStyle.copy(fontSize = 14.sp)
            )
            // The count and its label share one style built from Highlight, so they always appear
            // in the same color and size.
            Row {
                val countStyle = BodyM.copy(color = Highlight, fontSize = 12.sp)
                AppText(text = "20", style = countStyle)
                Spacer(Modifier.width(3.dp))
                AppText(
                    text = stringResource(R.string.consignment),
                    style = countStyle
                )
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}
