/*
 * Draws the logo in the centre and, at the bottom, a spinner while loading plus the version text,
 * all read from the view model's SplashState. One effect collector, started once per view model,
 * routes navigation effects through NavigationEffectHandler, raises a local flag for the update
 * dialog and forwards snackbar effects to the snackbar utility. Once shown, the update dialog
 * stays: its dismiss request does nothing, back press and outside clicks are turned off, and
 * nothing here clears the flag.
 */
package app.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import app.navigation.NavigationEffectHandler
import app.snackbar.SnackBarUtil
import app.snackbar.showSnackBar
import app.ui.components.AppText
import veldetra.driver.sapost.R

/**
 * The splash screen (route splash-screen): the logo and the app version while SplashViewModel
 * checks the version and the session. Its effects open the log-in flow or the consignments list,
 * show the force-update dialog (NewVersionContent, which cannot be dismissed) or an error
 * snackbar.
 */
@Composable
fun SplashScreen(viewModel: SplashViewModel, navController: NavHostController, snackBarUtil: SnackBarUtil) {
    // The cast throws if the view model's state is not a SplashState.
    val state = viewModel.viewState.value as SplashState
    // The flag is remembered, so it survives recomposition but not the screen leaving composition;
    // here it only ever goes from false to true.
    val showNewVersion = remember { mutableStateOf(false) }
    // Keyed on the view model, so a new view model restarts the collector. Effects that match no
    // branch of the when are dropped.
    LaunchedEffect(viewModel) {
        viewModel.effect.collect { effect ->
            when (effect) {
                is ActionEffect -> NavigationEffectHandler(navController, -1)(effect)
                is ShowNewVersionEvent -> showNewVersion.value = true
                is ShowSnackBar -> snackBarUtil.showSnackBar(
                    effect.message, effect.snackBarType, effect.actionLabel, effect.onActionClick
                )
            }
        }
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = null,
            modifier = Modifier.width(190.dp).height(240.dp)
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spinner shows only while isLoading is true; the version text shows either way.
            if (state.isLoading) {
                CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            }
            AppText(text = state.versionCode)
        }
    }
    if (showNewVersion.value) {
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
        ) {
            NewVersionContent(viewModel)
        }
    }
}
