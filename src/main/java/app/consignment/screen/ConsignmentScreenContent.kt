/*
 * Renders one of two screens that share a PickupViewModel scoped to the CreateConsignment-screen
 * back stack entry, so state set on one screen is seen by the other. Type 0 shows PickupScreen,
 * and any other type shows the create-consignment screen, each with its own navigation handler.
 */
package app.consignment.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.runtime.currentComposer
import app.compose.showCreateConScreen
import app.consignee.PickupViewModel
import app.navigation.NavigationEffectHandler as NavControllerAction
import app.ui.PickupScreen

@Composable
fun ConsignmentScreenContent(
    navigator: NavHostController,
    screenType: Int,
    backStackEntry: NavBackStackEntry
) {
    when (screenType) {
                0 -> {
                    // getBackStackEntry throws IllegalArgumentException if that route is not on
                    // the back stack. Keying remember on backStackEntry repeats the lookup only
                    // when this destination's entry changes.
                    val parentEntry = remember(backStackEntry) { navigator.getBackStackEntry("CreateConsignment-screen") }
                    val viewModel: PickupViewModel = hiltViewModel(parentEntry)
                    val navigatorAction = remember(navigator) { NavControllerAction(navigator, 10) }
                    PickupScreen.show(
                        viewModel,
                        navigatorAction
                    )
                }
                else -> {
                    val parentEntry = remember(backStackEntry) { navigator.getBackStackEntry("CreateConsignment-screen") }
                    val viewModel: PickupViewModel = hiltViewModel(parentEntry)
                    // Same lookup and ViewModel as in branch 0; only the handler's code and the
                    // screen shown differ.
                    val navigatorAction = remember(navigator) { NavControllerAction(navigator, 9) }
                    showCreateConScreen(
                        viewModel,
                        navigatorAction as (Any?) -> Unit,
                        currentComposer,
                        0
                    )
                }
            }
}
