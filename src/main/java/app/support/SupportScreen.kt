/*
 * Lays out the support screen by drawing the view model's current state through ChatScreenContent
 * inside a full-size Surface and sending system back presses to UiTask. The exit timestamp and
 * toast text are remembered, so every back press gets the same objects.
 */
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

    // ChatScreenContent returns a value that is invoked at once, and its callback casts each value
    // to SendMessageEvent before navigating.
    Surface(modifier = Modifier.fillMaxSize()) {
        // The first commit's loading shimmer and second effect collector stand in
        // SupportScreenAppKinds.kt, out of the build: the form loads nothing, and it (ChatScreenContent
        // kind 0) collects the view model's effects itself.
        ChatScreenContent(
            state = uiState,
            callback = { onNavigateRequest(it as SendMessageEvent) },
            snackBarUtil = snackBarUtil,
            viewModel = supportVm,
            kind = 0,
        )()
    }

    // Starts at the time of first composition, and remember keeps this state object across
    // recompositions.
    val timeToExitScreen = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val context = LocalContext.current
    // The string is resolved once, not on every recomposition.
    val toastMessageForScreenExit = remember {
        context.getString(R.string.ExitOfScreenToastMessage)
    }

    // While this composable is in composition, back presses go to UiTask with kind 0 instead of
    // the default back behaviour.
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
