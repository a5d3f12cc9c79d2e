/*
 * Turns the report screen's day boxes and calendar picks into ReportsViewModel.dateRange, then
 * sends the event that loads that range; toReportDay maps a range back to the box it matches. Each
 * tap writes dateRange before sending its event, so the view model reads the new range when it
 * handles that event. collectEffects shows each ShowSnackBar effect it collects.
 */
package app.report

import app.calendar2.CellDateInfo
import app.date.PersianDate
import app.reports.ConfirmDateRange
import app.reports.ReportsViewModel
import app.reports.SelectionBasis
import app.reports.ShowSnackBar
import app.reports.ToggleCalendar
import calendar.PersianMonth
import calendar.currentMonthStart
import calendar.isSameRange
import calendar.todayRange
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import veldetra.driver.sapost.R

/** Which day a report's range is: today, yesterday, or any other range. */
enum class ReportDay { TODAY, YESTERDAY, RANGE }

/** The report's day boxes: the day each stands for and its label. */
enum class DateSelectionType(val day: ReportDay, val title: Int) {
    TODAY(ReportDay.TODAY, R.string.today),
    YESTERDAY(ReportDay.YESTERDAY, R.string.yesterday),
}

/** The day a range stands for (currentMonthStart() is yesterday's range). */
fun Pair<PersianDate, PersianDate>.toReportDay(): ReportDay = when {
    // Today is tested first, so a range equal to both todayRange() and currentMonthStart() reports
    // TODAY.
    isSameRange(this, todayRange()) -> ReportDay.TODAY
    isSameRange(this, currentMonthStart()) -> ReportDay.YESTERDAY
    else -> ReportDay.RANGE
}

/** A day box was tapped: its day's report. */
fun selectDay(reportVm: ReportsViewModel, type: DateSelectionType) {
    // Only TODAY takes todayRange(); any other box takes currentMonthStart(), and the range is
    // stored before SelectionBasis is sent.
    reportVm.dateRange.value = if (type == DateSelectionType.TODAY) todayRange() else currentMonthStart()
    reportVm.sendEvent(SelectionBasis)
}

/**
 * The calendar's range was confirmed: the calendar closes and the range's report loads, earlier day first;
 * a lone day tapped (the end still unset) is that one day.
 */
fun selectDateRange(reportVm: ReportsViewModel, range: Pair<CellDateInfo, CellDateInfo>) {
    // An end with sortKey 0 gives a one-day range of the start. A backward pick, such as keys 20
    // then 10, is swapped to 10 then 20, and equal keys stay in the order picked.
    val (start, end) = if (range.second.sortKey() == 0L) range.first to range.first
        else if (range.second.sortKey() < range.first.sortKey()) range.second to range.first else range
    reportVm.dateRange.value = start.toPersianDate() to end.toPersianDate()
    reportVm.sendEvent(ToggleCalendar)
    reportVm.sendEvent(ConfirmDateRange)
}

/**
 * first throws NoSuchElementException if no PersianMonth has monthOfYear as its number.
 */
private fun CellDateInfo.toPersianDate() = PersianDate(year, PersianMonth.values().first { it.number == monthOfYear }, dayOfMonth, 1)

/** The report's effects: a failed load's snackbar, with its retry, on the main screen's host. */
suspend fun collectEffects(reportVm: ReportsViewModel, onNavigationRequested: (String) -> Unit, snackBarUtil: SnackBarUtil? = null) {
    // Effects other than ShowSnackBar are skipped, and with no snackBarUtil nothing is shown at
    // all.
    reportVm.effects.collect { effect ->
        if (effect is ShowSnackBar) snackBarUtil?.showSnackBar(effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick)
    }
}
