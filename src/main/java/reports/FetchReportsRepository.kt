/*
 * One suspend call that takes the start and end values as given and returns the totals wrapped in
 * Result.
 */
package reports

import app.result.Result
import veldetra.app.domain.model.home.reports.ReportsListModel

/** The driver's totals between two dates (epoch values as the caller holds them). */
interface FetchReportsRepository {
    suspend fun fetchReports(startDate: Long, endDate: Long): Result<ReportsListModel>
}
