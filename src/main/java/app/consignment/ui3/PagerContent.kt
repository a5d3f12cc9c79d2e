/*
 * Draws one pager page chosen by type. Type 0 casts state to ConsListViewModel and scope to
 * PagerScope, then shows ConsignmentsBody for the pager's current page. Any other type casts state
 * to NavHostController and shows the report screen with a ReportsViewModel obtained through the
 * helper imported as koinViewModel. Navigation requests from the report screen go to content.
 */
package app.consignment.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.reports.ReportsViewModel
import app.report.ReportScreen as ConsignmentReportScreen
import app.consignment.search.ConsListViewModel
import com.google.accompanist.pager.PagerScope
import androidx.hilt.navigation.compose.hiltViewModel as koinViewModel

internal class PagerContent(
    val type: Int,
    val content: (String) -> Unit,
    val state: Any
) {
    @Composable
    operator fun invoke(scope: Any?) {
        when (type) {
            0 -> {
                // If state or scope is the wrong type for this branch, the cast throws
                // ClassCastException.
                val c1 = state as ConsListViewModel
                val i = scope as PagerScope
                ConsignmentsBody(
                    viewModel = c1,
                    pageNumber = i.currentPage,
                    content = content
                )
            }

            else -> {
                val c1 = state as NavHostController
                val b = koinViewModel<ReportsViewModel>()
                val c1Lambda: (String) -> Unit = remember(c1) { { _ -> } }
                ConsignmentReportScreen(
                    reportVm= b,
                    onShowNavBarInSubComposable = { c1Lambda("$it") },
                    onNavigationRequested = content
                )

            }
        }
    }
}
