/*
 * Each call builds a new FetchReportsFlow for the given timestamps and returns what that flow's
 * invoke yields.
 */
package app.reports2

import reports.FetchReportsRepository

/** The driver's report for a time range: POST /driver_report. FetchReportsFlow holds the body. */
class FetchReportsUseCase(val repository: FetchReportsRepository) {
    operator fun invoke(fromTimestamp: Long, toTimestamp: Long) =
        FetchReportsFlow(this, fromTimestamp, toTimestamp).invoke()
}
