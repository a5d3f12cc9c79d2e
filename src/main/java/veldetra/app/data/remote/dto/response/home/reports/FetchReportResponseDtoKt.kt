/*
 * Converts a report fetch reply into a list model that carries a single report.
 */
package veldetra.app.data.remote.dto.response.home.reports

import veldetra.app.domain.model.home.reports.ReportModel
import veldetra.app.domain.model.home.reports.ReportsListModel

fun FetchReportResponseDto.toDomainModel(): ReportsListModel {
    return ReportsListModel(
        result = this.result,
        message = this.message,
        reports = this.reportDto?.toDomainModel() ?: ReportModel()
    )
}
