package app.support

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.snackbar.SnackBarUtil
import app.state.SupportViewModel
import app.support.model.SendMessageEvent
import veldetra.driver.sapost.R

@Composable
fun SupportContent(
    supportVm: SupportViewModel,
    snackBarUtil: SnackBarUtil,
    onNavigateRequest: (SendMessageEvent) -> Unit,
) {

    val uiState = supportVm.state.value

    Surface(modifier = Modifier.fillMaxSize()) {
        /* The support form has nothing to load, and no state of it marks a loading screen: the
           shimmer waits for one.
        // Five shimmer rows stand in for content until loading ends.
        if (uiState.type is SupportState.LoadingScreen) {
            ShimmerList(
                modifier = Modifier.background(color = VazirmatinTheme.colors.grey_100),
                repeatCount = 5,
            )
        } else {
        */
            ChatScreenContent(
                state = uiState,
                callback = { onNavigateRequest(it as SendMessageEvent) },
                snackBarUtil = snackBarUtil,
                viewModel = supportVm,
                kind = 0,
            )()
        /*
        }

        // The form (ChatScreenContent kind 0) collects the view model's effects itself; a second
        // collector would show each snackbar twice.
        // Sits outside the loading branch, so events are collected while the shimmer shows too.
        CollectSupportEvents(supportVm, snackBarUtil, onNavigateRequest)
        */
    }

    // Kept in remember so the last back-press time survives recomposition; it starts at the moment
    // the screen first composes.
    val timeToExitScreen = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val context = LocalContext.current
    // Resolved once per composition lifetime instead of re-reading the resource on every
    // recomposition.
    val toastMessageForScreenExit = remember {
        context.getString(R.string.ExitOfScreenToastMessage)
    }

    BackHandler {
        UiTask(
            timeToExitScreen,
            supportVm,
            context,
            toastMessageForScreenExit,
            0,
        )()
    }
}
