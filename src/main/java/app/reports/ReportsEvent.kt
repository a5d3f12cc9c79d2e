package app.reports

import app.ui.base.ViewModelEvent

/** What the report screen sends to its view model. */
sealed class ReportsEvent : ViewModelEvent

/** The date-range calendar's events. */
sealed class CalendarEvent : ReportsEvent()

/** A day (today, yesterday) was picked into dateRange: load its report. */
object SelectionBasis : CalendarEvent()

/** Open or close the calendar. */
object ToggleCalendar : CalendarEvent()

/** The range picked in the calendar was confirmed: load its report. */
object ConfirmDateRange : CalendarEvent()

/** The report list's events. */
sealed class ReportEvent : ReportsEvent()

/** The message was seen. */
object DismissMessage : ReportEvent()

/** Pull to refresh. */
object Refresh : ReportEvent()

/** A snackbar's action. */
typealias ActionCallback = () -> Unit
