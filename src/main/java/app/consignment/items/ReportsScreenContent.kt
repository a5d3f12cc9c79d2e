/*
 * Builds ReportScreen for a back stack entry, passing it the nav-bar callback, the snackbar helper
 * and a navigation callback.
 */
package app.consignment.items

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.report.ReportScreen
import app.snackbar.SnackBarUtil

/**
 * The screen of the reports route (reports-screen), given the callback that shows or hides the
 * bottom bar, the NavHostController and the main screen's snackbar.
 */
class ReportsScreenContent(
    private val onShowNavBarInSubComposable: (Any?) -> Any?,
    private val navController: Any?,
    private val snackBarUtil: SnackBarUtil? = null,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // The view model is scoped to this entry. navController is cast on every navigate, so it
        // must be a NavHostController, and the nav-bar callback's result is discarded.
        ReportScreen(hiltViewModel(entry), { onShowNavBarInSubComposable(it) }, snackBarUtil) { (navController as NavHostController).navigate(it) }
    }
}
