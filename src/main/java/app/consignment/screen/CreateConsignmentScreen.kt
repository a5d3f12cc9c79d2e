/*
 * Shows the consignments screen with a ConsListViewModel scoped to the current navigation entry.
 * It passes on the back and list callbacks plus a NavControllerAction built for navigator.
 */
package app.consignment.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.consignment.search.ConsListViewModel
import app.navigation.NavigationEffectHandler
import app.navigation.actions.NavControllerAction
import app.consignment.ui3.ConsignmentsScreen

@Composable
fun CreateConsignmentScreen(
    onBackClick: NavigationEffectHandler,
    onNavigateToConsignmentList: (Any?) -> Unit,
    navigator: NavHostController
) {
    val viewModel: ConsListViewModel = hiltViewModel<ConsListViewModel>()
    // Remembered per navigator, so one action instance survives recompositions until the
    // controller changes.
    val navigatorAction = remember(navigator) { NavControllerAction(navigator, 5) }
    ConsignmentsScreen.RequestLocationPermission(
        viewModel,
        onBackClick,
        onNavigateToConsignmentList,
        navigatorAction,
    )
}
