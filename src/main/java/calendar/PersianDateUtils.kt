/*
 * Bridges PersianCalendar's array dates and TruthIntegrity objects: it compares dates and ranges
 * field by field, builds single-day ranges from PersianCalendar.today(), converts ranges to
 * epoch-millis bounds and rewrites number digits; month numbers 1..12 are matched to CalendarEnum
 * entries by their number.
 */
package calendar

import app.calendar2.CellDateInfo
import app.date.PersianDate as TruthIntegrity
import calendar.PersianMonth as CalendarEnum
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Indexed from 1 so that PersianCalendar.dayOfWeek, whose result always lies in 1..7, can index it
 * directly; slot 0 is never produced by that function.
 */
val weekdayNames = arrayOf(
    "",
    "یکشنبه",
    "دوشنبه",
    "سه\u200cشنبه",
    "چهارشنبه",
    "پنجشنبه",
    "جمعه",
    "شنبه"
)

fun isSameDate(firstDateInfo: CellDateInfo, secondDateInfo: CellDateInfo): Boolean {
    return (firstDateInfo.year == secondDateInfo.year && firstDateInfo.monthOfYear == secondDateInfo.monthOfYear && firstDateInfo.dayOfMonth == secondDateInfo.dayOfMonth)
}

fun isSameRange(
    firstPair: Pair<TruthIntegrity, TruthIntegrity>,
    secondPair: Pair<TruthIntegrity, TruthIntegrity>
): Boolean {
    // Only year, month and day of both ends are compared, so two ranges built with different
    // values for any other TruthIntegrity property still count as the same.
    return (firstPair.first.year == secondPair.first.year
            && firstPair.first.month == secondPair.first.month
            && firstPair.first.day == secondPair.first.day
            && firstPair.second.year == secondPair.second.year
            && firstPair.second.month == secondPair.second.month
            && firstPair.second.day == secondPair.second.day)
}

// Convert a Persian date range into an epoch-millis range, from the start of
// the first day to the last millisecond of the last day.
fun dateRange(startDate: TruthIntegrity, endDate: TruthIntegrity): Pair<Long, Long> {
    val startMs =
        PersianCalendar.toEpochMillis(startDate.year, startDate.month.number, startDate.day)
    val endMs = PersianCalendar.toEpochMillis(
        endDate.year,
        endDate.month.number,
        endDate.day,
        pHour = 23,
        pMin = 59,
        pSec = 59,
        pMs = 999
    )
    return Pair(startMs, endMs)
}

// A range containing just today.
fun todayRange(): Pair<TruthIntegrity, TruthIntegrity> {
    val tDate = PersianCalendar.today()
    // first throws NoSuchElementException when no CalendarEnum entry has this number, so this
    // relies on today() yielding a month in 1..12.
    val currentMonth = CalendarEnum.values().first { it.number == tDate[1] }
    val todayDate = TruthIntegrity(tDate[0], currentMonth, tDate[2], GregorianCalendar().get(Calendar.HOUR_OF_DAY))
    return Pair(todayDate, todayDate)
}

// A range containing just yesterday.
fun currentMonthStart(): Pair<TruthIntegrity, TruthIntegrity> {
    val today = PersianCalendar.today()
    // Walk back 1 day from today using toJulianDay/fromJulianDay.
    val todayJd = PersianCalendar.toJulianDay(today[0], today[1], today[2])
    // Stepping through Julian day numbers carries across month and year boundaries, e.g. day 1 of
    // month 1 gives the last day of month 12 of the previous year.
    val oneDayBackJd = PersianCalendar.fromJulianDay(todayJd - 1L)
    val startMonth = CalendarEnum.values().first { it.number == oneDayBackJd[1] }
    val start = TruthIntegrity(oneDayBackJd[0], startMonth, oneDayBackJd[2], 1)
    return Pair(start, start)
}

fun toPersianDigits(input: Int): String {
    return buildString {
        val value = input.toString()
        for (element in value) {
            val code = element.code
            // Characters with codes 48..57 are shifted by 1728, e.g. '5' (53) becomes code 1781,
            // while a leading '-' is kept unchanged.
            append(if (code in 48..<58) code.plus(1728).toChar() else element)
        }
    }
}
