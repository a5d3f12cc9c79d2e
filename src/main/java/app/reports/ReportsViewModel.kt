package app.reports

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.error.ErrorMessageMapper
import app.reports2.FetchReportsUseCase
import app.resources.FetchStringResource
import app.ui.base.BaseViewModel2
import app.ui.base.ViewEffect
import calendar.PersianDateUtils
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReportsViewModel(
    private val fetchReportsUseCase: FetchReportsUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource
) : BaseViewModel2<ReportsState, ViewEffect, ReportsEvent>() {

    private val _dateRange = mutableStateOf(PersianDateUtils.defaultDateRange())
    /**
     * This exposes the mutable state itself, so the UI writes the range directly and the next
     * loadReports reads it.
     */
    val dateRange = _dateRange

    override fun createInitialState(): ReportsState {
        return ReportsState()
    }

    /**
     * Loads reports for the default range so the screen has data on first show.
     */
    init {
        loadReports()
    }

    override fun handleEvent(event: ReportsEvent) {
        when (event) {
            is CalendarEvent -> when (event) {
                is SelectionBasis -> loadReports()
                is ToggleCalendar -> setState { copy(showCalendar = !showCalendar) }
                ConfirmDateRange -> loadReports()
            }
            is ReportEvent -> when (event) {
                is DismissMessage -> setState { copy(message = "") }
                Refresh -> loadReports()
            }
        }
    }

    /**
     * Each call starts a new collection in viewModelScope and does not cancel earlier ones. Every
     * emission replaces reports and clears reportScreenLoading.
     */
    private fun loadReports() {
        val (fromTimestamp, toTimestamp) =
            PersianDateUtils.toTimestampRange(dateRange.value.first, dateRange.value.second)

        fetchReportsUseCase(fromTimestamp, toTimestamp)
            .onEach { reports -> setState { copy(reportScreenLoading = false, reports = reports) } }
            .launchIn(viewModelScope)
    }
}
