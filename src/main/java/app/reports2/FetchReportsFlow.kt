/*
 * Wraps a report fetch for a time range in a cold flow that emits loading, then the repository's
 * result, and turns an ApiException into an ErrorResult item.
 */
package app.reports2

import app.result.ApiException
import app.result.ErrorResult
import app.result.ResourceLoading
import app.result.Result as Resource
import veldetra.app.domain.model.home.reports.ReportsListModel
import kotlinx.coroutines.flow.flow

internal class FetchReportsFlow(
    private val viewModel: FetchReportsUseCase,
    private val startTime: Long,
    private val endTime: Long
) {
    /**
     * The body reruns for each collector, so every collection triggers a new fetch; exceptions
     * other than ApiException reach the collector.
     */
    fun invoke() = flow<Resource<ReportsListModel>> {
        emit(ResourceLoading)
        try {
            emit(viewModel.repository.fetchReports(startTime, endTime))
        } catch (t: ApiException) {
            emit(ErrorResult(t))
        }
    }
}
