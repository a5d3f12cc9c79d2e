package app.screens

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.actions.SplashScreen
import app.snackbar.SnackBarUtil

/**
 * The screen of each route of the main graph (app.coroutines.DispatchingLambda's graph kind),
 * chosen by [kind]; [first] and [second] are the graph's SnackBarUtil and NavHostController (kinds
 * 4, 5, 9 and 12 pass them the other way round). Each kind draws its screen once that screen is in
 * the build; until then its route shows nothing.
 */
class ScreenContent(private val first: Any?, private val second: Any?, private val kind: Int) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        when (kind) {
            19 -> SplashScreen(hiltViewModel(entry), second as NavHostController, first as SnackBarUtil)
            else -> Unit
        }
    }
}
