/*
 * Two lookup enums for the calendar: the months with their number and display name, and the
 * weekdays in grid order with column labels.
 */
package calendar

/** The Persian months by number (1..12) with their names. */
enum class PersianMonth(val number: Int, val title: String) {
    /**
     * Numbers run 1 to 12 in declaration order, so a month's number always equals its ordinal + 1.
     */
    FARVARDIN(1, "فروردین"),
    ORDIBEHESHT(2, "اردیبهشت"),
    KHORDAD(3, "خرداد"),
    TIR(4, "تیر"),
    MORDAD(5, "مرداد"),
    SHAHRIVAR(6, "شهریور"),
    MEHR(7, "مهر"),
    ABAN(8, "آبان"),
    AZAR(9, "آذر"),
    DEY(10, "دی"),
    BAHMAN(11, "بهمن"),
    ESFAND(12, "اسفند"),
}

/**
 * The week as the calendar grid lays it out, Saturday first. dayNumber - 1 is PersianCalendar.dayOfWeek's
 * result with Saturday's 7 folded to 0; label is the column header.
 */
enum class Weekday(val dayNumber: Int, val label: String) {
    SATURDAY(1, "ش"),
    SUNDAY(2, "ی"),
    MONDAY(3, "د"),
    TUESDAY(4, "س"),
    WEDNESDAY(5, "چ"),
    THURSDAY(6, "پ"),
    /**
     * dayNumber also equals ordinal + 1, so dayNumber - 1 gives a zero-based column: Saturday is 0
     * and Friday is 6.
     */
    FRIDAY(7, "ج"),
}
