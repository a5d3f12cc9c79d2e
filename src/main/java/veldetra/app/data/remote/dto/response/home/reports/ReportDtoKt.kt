/*
 * Copies each report count string into ReportModel under the same names, without parsing.
 */
package veldetra.app.data.remote.dto.response.home.reports

import veldetra.app.domain.model.home.reports.ReportModel

fun ReportDto.toDomainModel(): ReportModel {
    return ReportModel(
        total = total,
        returned = returned,
        onTime = onTime,
        delay = delay
    )
}
