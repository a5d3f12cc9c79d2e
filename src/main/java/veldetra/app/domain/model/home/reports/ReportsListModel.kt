/*
 * Wraps one ReportModel with a result flag and message; defaults give false, empty text and "0"
 * counts.
 */
package veldetra.app.domain.model.home.reports

data class ReportsListModel(
    val result: Boolean=false,
    val message: String="",
    val reports: ReportModel= ReportModel()
)
