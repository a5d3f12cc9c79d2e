package app.calendar2

import calendar.PersianCalendar

/**
 * A day of the calendar grid and the cell it sits in; all zero for an unset day (CellDateInfo.java is its
 * compiled form, without the Kotlin copy and defaults the calendar uses).
 */
data class CellDateInfo(
    val dayOfMonth: Int = 0,
    val monthOfYear: Int = 0,
    val year: Int = 0,
    val cellRow: Int = 0,
    val cellColumn: Int = 0,
) {
    /** The day's start in epoch millis, for ordering; 0 for an unset day. */
    fun sortKey(): Long =
        if (dayOfMonth != 0 && monthOfYear != 0 && year != 0) PersianCalendar.toEpochMillis(year, monthOfYear, dayOfMonth) else 0L
}
