package app.consignment.items

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The screen of the reports route (reports-screen), given the callback that shows or hides the
 * bottom bar and the NavHostController; it draws the report once the report's screen is in the
 * build.
 */
class ReportsScreenContent(
    private val onShowNavBarInSubComposable: (Any?) -> Any?,
    private val navController: Any?,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
    }
}
