package app.date

import calendar.PersianMonth

/** A Persian calendar date with the hour it was taken at (the reports' date range ends). */
data class PersianDate(val year: Int, val month: PersianMonth, val day: Int, val hour: Int)
