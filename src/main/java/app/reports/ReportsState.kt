/*
 * Holds the reports screen's state: loading flags, calendar visibility, the fetched reports, and
 * the message and result from the last load.
 */
package app.reports

import app.ui.base.UiState
import veldetra.app.domain.model.home.reports.ReportModel

data class ReportsState(
    val reportScreenLoading: Boolean = false,
    val calendarScreenLoading: Boolean = false,
    val showCalendar: Boolean = false,
    val reports: ReportModel = ReportModel(),
    val message: String = "",
    val result : Boolean = false
) : UiState
