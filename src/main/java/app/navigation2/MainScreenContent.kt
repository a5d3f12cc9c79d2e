/*
 * Builds the app's main screen. Type 0 wraps a type-1 instance in the light status-bar theme. Type
 * 1 creates the navigation controller, publishes it on the activity and derives bottom-bar
 * visibility from the current route. It then lays out the Scaffold with the bottom bar, the home
 * content and the double-back exit handler.
 */
package app.navigation2

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import veldetra.app.presentation.screens.activity.MainActivity

import app.consignment.ui.HomeComposeLambda

import app.snackbar.SnackBarUtil

class MainScreenContent(
    private val activity: MainActivity,
    private val type: Int
) {
  @Composable
  operator fun invoke() {
    when (type) {
      0 -> showContent { MainScreenContent(activity, 1)() }
      else -> {
        val bottomBarVisibility = rememberSaveable { mutableStateOf(false) }
        val showNavBarState = remember { mutableStateOf(true) }
        val navController = rememberNavController()
        // Assigned before anything below reads activity.navController, because the logging call,
        // the bottom bar and LogoutCallback all use the activity's field rather than this local.
        activity.navController = navController

        val currentBackStackEntry by navController.currentBackStackEntryAsState()

        val snackbarHostState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()
        val snackBarUtil = SnackBarUtil(snackbarHostState, coroutineScope)

        logNavigationState(currentBackStackEntry, activity.navController)

        // Runs on each back stack change. A false showNavBarState, whose state object is also
        // handed to the home content, hides the bar on every route.
        updateBottomBarVisibility(
            currentBackStackEntry = currentBackStackEntry,
            bottomBarVisibilityState = bottomBarVisibility,
            shouldShowBottomBar = showNavBarState.value)

        Scaffold(
            bottomBar = { BottomNavigationBar(activity, bottomBarVisibility) },
            content = { innerPadding ->
              HomeComposeLambda(activity, snackBarUtil, snackbarHostState, showNavBarState)(innerPadding, currentComposer, 0)
            })
        handleExitPrompt(currentBackStackEntry, activity)
      }
    }
  }
}
