/*
 * Loads reports for the selected date range and turns each fetch result into state changes or a
 * snackbar effect. Loading happens once at creation and again on date selection, on confirming the
 * range, on refresh, or from the snackbar's retry action, each time starting a fresh collection of
 * the use case flow. Screen events that toggle the calendar or clear the message change state
 * without reloading.
 */
package app.reports

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.errors.ErrorMessageMapper
import app.reports2.FetchReportsUseCase
import app.resources.FetchStringResource
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Success
import app.snackbar.SnackBarType
import app.ui.base.BaseViewModel2
import app.ui.base.ViewModelEffect as ViewEffect
import calendar.dateRange as toTimestampRange
import calendar.todayRange as defaultDateRange
import veldetra.driver.sapost.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReportsViewModel(
    private val fetchReportsUseCase: FetchReportsUseCase,
    private val errorMessageMapper: ErrorMessageMapper,
    private val fetchStringResource: FetchStringResource
) : BaseViewModel2<ReportsState, ReportsEvent, ViewEffect>() {

    /**
     * Starts at the default range from todayRange; each load converts the range's first and second
     * ends into the timestamps passed to the fetch.
     */
    private val _dateRange = mutableStateOf(defaultDateRange())
    val dateRange = _dateRange

    /**
     * Holds the running collection so the next load can cancel it before starting another.
     */
    private var loadJob: Job? = null

    override fun createInitialState(): ReportsState {
        return ReportsState()
    }

    init {
        loadReports()
    }

    override fun handleEvent(event: ReportsEvent) {
        when (event) {
            is CalendarEvent -> when (event) {
                is SelectionBasis -> loadReports()
                is ToggleCalendar -> setState { copy(showCalendar = !showCalendar) }
                // Selecting and confirming both reload with whatever range dateRange holds at that
                // moment.
                ConfirmDateRange -> loadReports()
            }
            is ReportEvent -> when (event) {
                is DismissMessage -> setState { copy(message = "") }
                Refresh -> loadReports()
            }
        }
    }

    /**
     * Each call cancels the earlier collection and starts a new one in viewModelScope. Every
     * emission replaces reports and clears reportScreenLoading.
     */
    private fun loadReports() {
        val (fromTimestamp, toTimestamp) =
            toTimestampRange(dateRange.value.first, dateRange.value.second)

        loadJob?.cancel()
        loadJob = fetchReportsUseCase(fromTimestamp, toTimestamp)
            .onEach { result ->
                if (result is ResourceLoading) setState { copy(reportScreenLoading = true) }
                if (result is Success) {
                    val data = result.data
                    setState { copy(reportScreenLoading = false, reports = data.reports, message = data.message, result = data.result) }
                }
                if (result is ErrorResult) {
                    setState { copy(reportScreenLoading = false) }
                    // The snackbar's action reruns loadReports, which cancels this load's job
                    // before fetching again.
                    sendEffect {
                        ShowSnackBar(
                            errorMessageMapper.map(result.error), SnackBarType.Error,
                            fetchStringResource.fetch(R.string.retry)
                        ) { loadReports() }
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
