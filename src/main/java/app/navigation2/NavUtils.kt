/*
 * Supplies the composable pieces that the main screen assembles. The current back stack entry's
 * route decides whether the bottom bar is shown, how the session flag is set and whether Back
 * needs a second press to leave, so these route strings must match the routes the graph builder
 * registers. The NavHost starts on the splash screen, and the bottom bar reads the controller held
 * by the activity.
 */
package app.navigation2

import android.util.Log
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController

import veldetra.driver.sapost.R

import androidx.navigation.compose.NavHost

import app.coroutines.DispatchingLambda

import app.navigation.ui.BottomBarContent

import veldetra.app.presentation.screens.activity.MainActivity

import app.calendar.SessionEventSender

import app.snackbar.SnackBarUtil

import androidx.compose.runtime.currentComposer
import app.theme.AppTheme as SetStatusBarTheme

@Composable
fun showContent(content: @Composable () -> Unit) {
  SetStatusBarTheme(
      darkTheme = false,
      composer = currentComposer, changed = 0,
      content = content)
}

@Composable
fun handleExitPrompt(
    currentBackStackEntry: NavBackStackEntry?,
    activity: ComponentActivity
) {
  // Starts at 0, so the first Back press on a root screen always shows the toast instead of
  // exiting.
  val backPressedTime = remember { mutableStateOf(0L) }
  val context = LocalContext.current
  val exitMessage = stringResource(R.string.ExitOfAppToastMessage)

  val showExitPrompt = currentBackStackEntry?.destination?.route == "consignmentsList-screen" ||
      currentBackStackEntry?.destination?.route == "phoneNumberEntry-screen"

  BackHandler(
      enabled = showExitPrompt,
      onBack = remember(activity, context, exitMessage) {
        {
          // A second press within 2000 ms exits. A press at 10,000 stores that time. A press at
          // 11,500 then passes, since 12,000 > 11,500, and the app finishes. A press at 12,500
          // instead shows the toast again and restarts the window.
          if (backPressedTime.value + 2000 > System.currentTimeMillis()) {
            activity.finish()
            activity.moveTaskToBack(true)
          } else {
            Toast.makeText(context, exitMessage, Toast.LENGTH_SHORT).show()
            backPressedTime.value = System.currentTimeMillis()
          }
        }
      })
}

@Composable
fun updateBottomBarVisibility(
    currentBackStackEntry: NavBackStackEntry?,
    bottomBarVisibilityState: MutableState<Boolean>,
    shouldShowBottomBar: Boolean
) {
  if (shouldShowBottomBar) {
    // Only the first path segment is compared, so a route such as reports-screen/{id} still counts
    // as reports-screen. A null route makes the when fall through to else.
    val currentRouteParent = currentBackStackEntry?.destination?.route?.split("/")
    when (currentRouteParent?.get(0)) {
      "reports-screen",
      "consignmentsList-screen",
      "pickupAnnouncement-screen",
      "profile-screen" -> {
        bottomBarVisibilityState.value = true
        SessionEventSender.flag = true
      }

      "splash-screen", "Manifest-screen", "CreateConsignmentFlow" -> {
        bottomBarVisibilityState.value = false
        SessionEventSender.flag = false
      }

      else -> {
        // Any other route hides the bar but still sets the session flag to true, unlike the three
        // routes above.
        bottomBarVisibilityState.value = false
        SessionEventSender.flag = true
      }
    }
  } else {
    // With the bar disabled, the route is ignored and the flag is cleared.
    bottomBarVisibilityState.value = false
    SessionEventSender.flag = false
  }
}

@Composable
fun logNavigationState(
    currentBackStackEntry: NavBackStackEntry?,
    navController: NavHostController
) {
  val currentRouteParent =
      currentBackStackEntry?.destination?.parent?.route?.also {
        Log.d("NavigationLog", "currentParentRoute : $it")
      }

  currentRouteParent?.let {
    Log.d(
        "NavigationLog",
        "currentParent start destination : ${currentBackStackEntry?.destination?.parent?.startDestinationRoute}")
  }

  val currentRoute = currentBackStackEntry?.destination?.route
  currentRoute?.let { Log.d("NavigationLog", "currentRoute : $it") }

  // hierarchy walks from the destination up through its parent graphs, so the log lists the
  // current route first and the root graph last.
  val hierarchy = currentBackStackEntry?.destination?.hierarchy?.toList() ?: emptyList()

  currentRoute?.let {
    val hierarchyString = buildString {
      append("\n")
      hierarchy.forEach { append("${it.route}\n") }
    }
    Log.d("NavigationLog", "currentHierarchy : $hierarchyString")
  }

  // Throws while no graph has been set on the controller yet
  try {
    navController.graph
  } catch (_: Exception) {}
}

@Composable
fun navHostWithBars(
    navController: NavHostController,
    snackBarUtil: SnackBarUtil,
    onShowNavBarInSubComposable: (Boolean) -> Unit
) {
  NavHost(
      navController,
      "splash-screen",
      builder =
      remember(navController, snackBarUtil) {
        { DispatchingLambda(navController, snackBarUtil, onShowNavBarInSubComposable, 18)(this) }
      })
}

/** The bottom bar of the tab screens, drawn while [bottomBarVisibility] is true. */
@Composable
fun BottomNavigationBar(activity: MainActivity, bottomBarVisibility: MutableState<Boolean>) {
  if (bottomBarVisibility.value) {
    // Uses activity.navController, which MainScreenContent sets before composing the Scaffold.
    BottomBarContent(0, activity.navController)(Unit)
  }
}
