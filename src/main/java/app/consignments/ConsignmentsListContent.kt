package app.consignments

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * The screen of the consignments list route (consignmentsList-screen): the graph's SnackBarUtil,
 * the callback that shows or hides the bottom bar, and the NavHostController. It draws the list
 * once the list's screen is in the build.
 */
class ConsignmentsListContent(
    private val snackBarUtil: Any?,
    private val onShowNavBarInSubComposable: (Any?) -> Any?,
    private val navController: Any?,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
    }
}
