/*
 * Keeps five report counts as strings rather than numbers, each defaulting to "0".
 */
package veldetra.app.domain.model.home.reports

data class ReportModel(
    val total: String="0",
    val returned: String="0",
    val onTime: String="0",
    val delay: String="0",
    val cancelled: String="0"
)
