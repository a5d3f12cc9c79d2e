/*
 * Builds the consignments list screen for one back-stack entry. It gets a ConsListViewModel scoped
 * to that entry and hands it, with the snackbar helper and the bottom-bar callback, to
 * RequestLocationPermission. Every navigation effect that screen emits goes to
 * NavigationEffectHandler.
 */
package app.consignments

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.consignment.search.ConsListViewModel
import app.consignment.ui3.RequestLocationPermission
import app.navigation.NavigationEffectHandler
import app.snackbar.SnackBarUtil

/**
 * The screen of the consignments list route (consignmentsList-screen): the graph's SnackBarUtil,
 * the callback that shows or hides the bottom bar, and the NavHostController. The list's
 * navigation effects go to NavigationEffectHandler's list branch (5).
 */
class ConsignmentsListContent(
    private val snackBarUtil: Any?,
    private val onShowNavBarInSubComposable: (Any?) -> Any?,
    private val navController: Any?,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Because the view model is scoped to the entry, each list destination gets its own
        // instance, kept while that entry stays on the back stack.
        val viewModel: ConsListViewModel = hiltViewModel(entry)
        RequestLocationPermission(viewModel, snackBarUtil as SnackBarUtil, onShowNavBarInSubComposable) {
            // The untyped fields are cast on every effect, so they must be a SnackBarUtil and a
            // NavHostController. A null effect throws here.
            NavigationEffectHandler(navController as NavHostController, 5)(it!!)
        }
    }
}
