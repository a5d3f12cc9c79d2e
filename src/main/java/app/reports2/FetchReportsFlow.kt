package app.reports2

import app.resource.ApiException
import app.resource.ErrorResult
import app.resource.Resource
import app.resource.ResourceLoading
import kotlinx.coroutines.flow.flow

internal class FetchReportsFlow(
    private val viewModel: FetchReportsUseCase,
    private val startTime: Long,
    private val endTime: Long
) {
    /**
     * Emits loading first, then the fetched result. Only ApiException becomes an ErrorResult; any
     * other exception reaches the collector.
     */
    fun invoke() = flow<Resource> {
        emit(ResourceLoading)
        try {
            emit(viewModel.repository.fetchReports(startTime, endTime))
        } catch (t: ApiException) {
            emit(ErrorResult(t))
        }
    }
}
