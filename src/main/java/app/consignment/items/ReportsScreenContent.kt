package app.consignment.items

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.report.ReportScreen

/**
 * The screen of the reports route (reports-screen), given the callback that shows or hides the
 * bottom bar and the NavHostController.
 */
class ReportsScreenContent(
    private val onShowNavBarInSubComposable: (Any?) -> Any?,
    private val navController: Any?,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        ReportScreen(hiltViewModel(entry), { onShowNavBarInSubComposable(it) }) { (navController as NavHostController).navigate(it) }
    }
}
